package livecore.monitor

import app.monitor.MonitorReporter

/**
 * Reports how a launch scene (such as start-live-play) ended: [finish] as a success with its
 * params, [cancel] as a failure.
 */
object LaunchMonitor {
    private const val STATUS_SUCCESS = 0
    private const val STATUS_FAILURE = 1

    @JvmStatic
    fun finish(scene: String, params: Map<String, String>) {
        MonitorReporter.report(scene, STATUS_SUCCESS, params)
    }

    @JvmStatic
    fun cancel(scene: String) {
        MonitorReporter.report(scene, STATUS_FAILURE, null)
    }
}
