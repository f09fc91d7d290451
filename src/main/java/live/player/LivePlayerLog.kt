package live.player

import android.os.SystemClock
import app.live.player.k3.LoggerExecutor
import app.monitor.MonitorReporter
import org.json.JSONObject

/**
 * A player client's live log: the player's monitor logs go out as the live client monitor log,
 * on the player loggers' background thread. markStart notes when the client's current play began.
 */
class LivePlayerLog {
    var startTime: Long = 0L
        private set

    fun markStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    /** Sends the log (nothing for null) under its log type, or as the client monitor log. */
    fun asyncSendLiveLogV2(log: JSONObject?, logType: String? = null) {
        if (log == null) return
        LoggerExecutor.executor.execute {
            MonitorReporter.report(if (logType.isNullOrEmpty()) "live_client_monitor_log" else logType, 0, log)
        }
    }
}
