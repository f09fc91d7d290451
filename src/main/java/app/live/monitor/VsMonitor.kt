package app.live.monitor

import android.os.SystemClock
import app.logging.LogUtils

/**
 * Marks the steps of showing a VS episode page for performance tracing: the time the page's
 * interaction layer was shown.
 */
object VsMonitor {
    @JvmStatic
    var interactionShowTime: Long = 0L
        private set

    @JvmStatic
    fun markInteractionShow() {
        interactionShowTime = SystemClock.elapsedRealtime()
        LogUtils.info("VsMonitor", "interaction show at $interactionShowTime")
    }
}
