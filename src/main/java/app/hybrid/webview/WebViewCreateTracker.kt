/*
 * Measures the time from start to stop with elapsedRealtime and reports it once as the
 * webview_create metric, tagged with its source.
 */
package app.hybrid.webview

import android.os.SystemClock
import app.monitor.MetricNames
import app.monitor.MonitorReporter

object WebViewCreateTracker {
    private var startTime = 0L

    @JvmStatic
    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun stop(source: String) {
        // A stop without a pending start reports nothing, and the reset below makes a second stop
        // report nothing as well.
        if (startTime == 0L) return
        val duration = SystemClock.elapsedRealtime() - startTime
        startTime = 0L
        MonitorReporter.report(MetricNames.withAllSuffix("webview_create"), 0, duration, hashMapOf<String, Any>("source" to source))
    }
}
