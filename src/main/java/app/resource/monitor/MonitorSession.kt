package app.resource.monitor

import android.util.Log
import app.lynx.bridge2.ImageReport

/**
 * The monitor of one page's url rewrites: each rewrite is started, then reported with its result,
 * the local path it got and its duration. The reports are kept (in order) and logged.
 */
open class MonitorSession(val name: String) {

    val started = mutableListOf<String>()
    val reports = mutableListOf<ImageReport>()

    open fun startRewrite(url: String) {
        started.add(url)
    }

    open fun reportRewrite(report: ImageReport) {
        reports.add(report)
        Log.d("ResourceMonitor", "$name rewrite ${report.url} -> ${report.path} (${report.result}, ${report.duration} ms)")
    }
}
