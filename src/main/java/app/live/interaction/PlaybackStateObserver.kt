/*
 * Reacts to playback-state changes. While the player widget has a pending switch
 * (pendingSwitchState 1) and the new value is true, it animates the video view back to its resumed
 * layout.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackStateObserver<T>(
    private val playerWidget: VSPlayerWidget
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // A null value gives null and does nothing; a non-Boolean value fails this cast, which
        // runs before the redirect check.
        val isPlaying = it as Boolean?

        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                43331
            ).isSupported
        ) {
            return
        }
        if (playerWidget.pendingSwitchState == 1) {
            if (isPlaying == true) {
                playerWidget.animToResumedPlayerVideoViewParams(playerWidget.lastPlayingState == true)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
