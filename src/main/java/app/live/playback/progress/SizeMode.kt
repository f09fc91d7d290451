/*
 * Names two size modes, SMALL and BIG, with no further behavior.
 */
package app.live.playback.progress

import com.meituan.robust.ChangeQuickRedirect

enum class SizeMode {

    SMALL,
    BIG;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
