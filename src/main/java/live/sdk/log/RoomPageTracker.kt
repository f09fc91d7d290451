package live.sdk.log

import android.app.Activity
import app.logging.LogUtils
import java.util.WeakHashMap

/**
 * Tracks the live room page of one activity: when the viewer cleared the screen of a room
 * ([onScreenClear]) and restored it ([onScreenClearCancel]), logging how long it stayed cleared.
 */
class RoomPageTracker private constructor() {

    /** The room whose screen is cleared now; 0 when none is. */
    var clearedRoomId: Long = 0L
        private set

    private var clearStartTime: Long = 0L

    fun onScreenClear(roomId: Long) {
        clearedRoomId = roomId
        clearStartTime = System.currentTimeMillis()
        LogUtils.info(TAG, "screen cleared, room $roomId")
    }

    fun onScreenClearCancel(roomId: Long) {
        val duration = if (clearedRoomId == roomId && clearStartTime > 0L) System.currentTimeMillis() - clearStartTime else 0L
        clearedRoomId = 0L
        clearStartTime = 0L
        LogUtils.info(TAG, "screen restored, room $roomId, cleared for $duration ms")
    }

    companion object {
        private const val TAG = "RoomPageTracker"
        private val trackers = WeakHashMap<Activity, RoomPageTracker>()
        private val detached = RoomPageTracker()

        /** The tracker of [activity]'s room page; a shared one when the page has no activity. */
        @JvmStatic
        fun from(activity: Activity?): RoomPageTracker {
            if (activity == null) return detached
            return trackers.getOrPut(activity) { RoomPageTracker() }
        }
    }
}
