package app.core.utils.monitor

import android.os.SystemClock

/**
 * Records when a feed refresh was last asked for (elapsed realtime; 0 before the first).
 */
class RefreshMonitor private constructor() {
    @Volatile
    var lastRefreshTime: Long = 0
        private set

    fun markRefresh() {
        lastRefreshTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = RefreshMonitor()

        @JvmStatic
        fun getInstance(): RefreshMonitor = instance
    }
}
