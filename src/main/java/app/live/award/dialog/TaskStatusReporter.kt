package app.live.award.dialog

import app.monitor.LiveSlardarConstants
import app.monitor.MonitorReporter
import app.live.task.model.LiveTaskData
import java.util.HashMap

object TaskStatusReporter {

    /** The callers reach the reporter through this, as through a singleton's instance. */
    val instance: TaskStatusReporter
        get() = this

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
        MonitorReporter.report(withSuffixAll("garvinia_rapid_live_task_status"), 1, params)
        MonitorReporter.report(withSuffixError("garvinia_rapid_live_task_status"), 1, params)
    }

    fun reportTaskEnd(taskType: String) {
        val params = HashMap<String, Any>().apply {
            put("task_type", taskType)
        }
        MonitorReporter.report(withSuffixAll("garvinia_rapid_live_task_status"), 0, params)
    }

    /** A task config that came back sends status 0 to the "all" series; a response without data 1. */
    fun reportTaskConfig(data: LiveTaskData?) {
        val params = HashMap<String, Any>().apply {
            put("task_type", "task_config")
        }
        MonitorReporter.report(withSuffixAll("garvinia_rapid_live_task_status"), if (data != null) 0 else 1, params)
    }

    /** A failed task request sends status 1 with its message to the "error" series. */
    fun reportTaskStatus(error: Throwable) {
        val params = HashMap<String, Any>().apply {
            put("error_msg", error.message ?: error.toString())
        }
        MonitorReporter.report(withSuffixError("garvinia_rapid_live_task_status"), 1, params)
    }
}
