package app.live.award.dialog

import app.monitor.LiveSlardarConstants
import app.monitor.MonitorReporter
import java.util.HashMap

object TaskStatusReporter {

    fun withSuffixAll(name: String): String {
        return LiveSlardarConstants.suffixAll(name)
    }

    fun withSuffixError(name: String): String {
        return LiveSlardarConstants.suffixError(name)
    }

    /**
     * A start sends status 1 to both the "all" and the "error" series. reportTaskEnd sends status
     * 0 only to the "all" series, so an error-series entry stays recorded whether or not the task
     * ends.
     */
    fun reportTaskStart(taskType: String) {
        val params = HashMap<String, Any>().apply {
            put("task_type", taskType)
        }
        MonitorReporter.monitorStatus(withSuffixAll("garvinia_rapid_live_task_status"), 1, params)
        MonitorReporter.monitorStatus(withSuffixError("garvinia_rapid_live_task_status"), 1, params)
    }

    fun reportTaskEnd(taskType: String) {
        val params = HashMap<String, Any>().apply {
            put("task_type", taskType)
        }
        MonitorReporter.monitorStatus(withSuffixAll("garvinia_rapid_live_task_status"), 0, params)
    }
}
