/*
 * Enum of three playback states: NONE, RESUME and PAUSE.
 */
package app.live.message

import com.meituan.robust.ChangeQuickRedirect

enum class PlaybackState {

    NONE,
    RESUME,
    PAUSE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
