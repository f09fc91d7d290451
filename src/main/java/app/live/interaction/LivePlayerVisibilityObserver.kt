/*
 * Drives a live player widget's playback timer from an observed boolean. A false or null value
 * resumes the timer, but only for a stage-two episode whose first frame has been seen. A true
 * value starts the timer afresh, marks the first frame as seen, and resets the widget's UI
 * visibility value to false. Timer calls are skipped while the app reports timing as disabled.
 */
package app.live.interaction

import android.os.SystemClock
import androidx.lifecycle.Observer
import app.floatwindow.AppInfo
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Resumes or restarts the player's timer when the observed visibility flag changes.
 */
class LivePlayerVisibilityObserver<T> (private val playerWidget: LivePlayerWidget): Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Any?) {
        // The cast accepts null, and only an exact true takes the restart branch, so null and
        // false both go the resume way.
        val value = t as Boolean?

        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 42451).isSupported) {
            return
        }
        if (value != true && !AppInfo.isTimingDisabled()) {
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate(this.playerWidget.dataCenter)
            // A missing view model, another episode stage, or no first frame yet leaves the timer
            // untouched.
            if (liveRoomViewModel == null || !liveRoomViewModel.isEpisodeStageTwo || !this.playerWidget.isFirstFrame) {
                return
            }
            this.playerWidget.session.playerState.timer.resume()
        } else {
            val liveRoomViewModel2 = LiveRoomViewModel.getOrCreate(this.playerWidget.dataCenter)
            if (liveRoomViewModel2 != null && liveRoomViewModel2.isEpisodeStageTwo && !AppInfo.isTimingDisabled()) {
                this.playerWidget.session.playerState.timer.start()
                this.playerWidget.isFirstFrame = true
            }
            // This runs even when timing is disabled or the view model is absent, so every true
            // event ends with visibility cleared.
            this.playerWidget.session.uiState.visibility.setValue(false)
        }
    }
}
