package app.log

import app.logging.LogUtils
import app.monitor.MonitorReporter
import org.json.JSONObject

/**
 * Monitor log of the room's commerce-side modules (comment, shopping): a message that a module
 * could not do its work goes to the log and to the monitor under the module's service name.
 */
class CommerceMonitorLog private constructor() {

    fun monitorMessageLog(serviceName: String, message: String) {
        LogUtils.info(TAG, "$serviceName: $message")
        MonitorReporter.report(serviceName, 1, JSONObject().put("message", message))
    }

    companion object {
        private const val TAG = "CommerceMonitorLog"
        private val instance = CommerceMonitorLog()

        @JvmStatic
        fun getInstance(): CommerceMonitorLog = instance
    }
}
