/*
 * Sums the time between pause and resume calls in a live room and reports the total as a duration
 * event when the current room has its isMergeValvoDor flag, then clears it; the fields carry this
 * state between calls.
 */
package app.live.stats

import android.os.SystemClock
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.room.InteractionViewModel
import live.search.params.EventParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveDurationTracker(
    var dataCenter: DataCenter
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Sum of closed pause spans in milliseconds; only reportDuration resets it.
     */
    var accumulatedMs: Long = 0
    var pauseStartMs: Long = 0
    var isLive: Boolean = false

    /** When the room's first frame showed (elapsed realtime), and whether it has; set by the play page. */
    @JvmField
    var firstFrameTime: Long = 0

    @JvmField
    var firstFrameShown: Boolean = false

    fun pause() {
        // Returns at once when PatchProxy says a patch handles this call; the other methods do the
        // same.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80132).isSupported) return
        pauseStartMs = SystemClock.elapsedRealtime()
    }

    fun resume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80133).isSupported) return
        // Needs both a recorded pause start and isLive; e.g. pause at 10000 and resume at 13500
        // adds 3500.
        if (pauseStartMs > 0 && isLive) {
            accumulatedMs += (SystemClock.elapsedRealtime() - pauseStartMs)
            pauseStartMs = 0
        }
    }

    fun reportDuration() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80135).isSupported) return
        // Folds a still open pause into the total before reporting.
        if (pauseStartMs > 0) {
            resume()
        }
        if (accumulatedMs > 0) {
            val liveRoomViewModel = InteractionViewModel.getOrCreate(dataCenter)
            if (liveRoomViewModel != null && liveRoomViewModel.currentRoom.value.isMergeValvoDor) {
                EventTracker.getInstance().sendLog("livesdk_live_duration_all_reject_pause", HashMap<String, String>().apply {
                    this["duration"] = accumulatedMs.toString()
                }, EventParams(), Room::class.java)
            }
            // Cleared whether or not the event was sent, so the next report starts from zero.
            accumulatedMs = 0L
            pauseStartMs = 0L
        }
    }

}
