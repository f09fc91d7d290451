/*
 * Connects the player's playing flag to its ProgressTracker. Each change to true calls
 * handleFirstShow, which recomputes position and duration and restarts the one-second ticker.
 * False and null values are ignored.
 */
package app.live.playback.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import androidx.lifecycle.Observer

class PlayingObserver<T>(val tracker: ProgressTracker) : Observer<Any?> {
    override fun onChanged( playing: Any?) {
        val isPlaying = playing as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(isPlaying), this, changeQuickRedirect, false,52282).isSupported) {
            return
        }
        if (isPlaying == true) {
            val tracker = tracker
            if (!PatchProxy.proxy(arrayOf<Any?>(tracker), null, ProgressTracker.changeQuickRedirect, true, 52298).isSupported) {
                tracker.handleFirstShow()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
