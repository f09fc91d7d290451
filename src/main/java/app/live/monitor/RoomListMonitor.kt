package app.live.monitor

import app.logging.LogUtils

/**
 * Watches the recommended-room lists of the end page: a list that is replaced is first cleared,
 * and each clear is logged with how many clears came before it.
 */
object RoomListMonitor {
    private const val TAG = "RoomListMonitor"

    /** How many times a recommended-room list was cleared in this process. */
    @Volatile
    var clearCount = 0
        private set

    @JvmStatic
    fun onRoomsCleared() {
        clearCount++
        LogUtils.info(TAG, "recommend room list cleared, count=$clearCount")
    }
}
