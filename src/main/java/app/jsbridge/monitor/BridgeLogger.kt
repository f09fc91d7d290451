package app.jsbridge.monitor

import annie.AnnieServices
import annie.settings.AnnieConfigSettingKeys
import jsbridge.permission.LynxModule2
import jsbridge.permission.TimelineContext

/**
 * Reports successful and failed bridge calls through reportJsbCall, while finished calls and
 * failures without a timeline report nothing.
 */
class BridgeLogger(mLogProvider: EventLogger) : LynxModule2 {
    private val logger = mLogProvider
    override fun onCallFinished(url: String?, msgType: String?, code: Int) {
    }
    override fun onCallFailed(url: String?, msgType: String?, code: Int, state: String?, timeLine: TimelineContext?) {
        reportJsbCall(url, msgType, timeLine, true)
    }
    override fun onCallSucceeded(url: String?, msgType: String?, timeLine: TimelineContext?) {
        reportJsbCall(url, msgType, timeLine, false)
    }
    /**
     * isInMethod is true only from onCallFailed, where a code from the last timeline event's label
     * replaces 1.
     */
    fun reportJsbCall(url: String?, msgType: String?, timeLine: TimelineContext?, isInMethod: Boolean) {
        // Skipped unless the service is initialized and ALLOW_REPORT_JSB_LIST contains the method.
        if(msgType == null || !AnnieServices.isInitialized) return
        val jsbList = AnnieConfigSettingKeys.ALLOW_REPORT_JSB_LIST
        if (jsbList.value.contains(msgType).not()) return
        var code: Int
        var ret = ""
        if (timeLine != null) {
            // A null events list drops the report, yet a null timeline still reports code 1.
            if(timeLine.events == null) return
            // Only the first event's "params" extra is sent; an empty events list sends "".
            timeLine.events?.firstOrNull()?.let {
                val key = "params"
                ret = it.extra?.get(key)?.toString()?: ""
            }
            if (isInMethod) {
                val label = timeLine.events?.lastOrNull()?.label ?: ""
                // A last label of "unknown_namespace" gives -4, and any unlisted or missing label
                // gives -999.
                code = when (label) {
                    "not_registered_1" -> -2
                    "label_call_handler_reject" -> -1
                    "unknown_namespace" -> -4
                    else -> -999
                }
            } else {
                code = 1
            }
        } else {
            code = 1
        }
        var reportUrl = ""
        val urlArray: List<String>
        if (url != null) {
            // Only the text before the first "?" is sent, so "a/b?x=1" reports "a/b", and a null
            // url reports "".
            urlArray = url.split("?")
            reportUrl = urlArray[0]
        }
        logger.logEvent("livesdk_live_jsbridge_call",
                mapOf("url" to reportUrl, "method" to msgType, "code" to code.toString(), "params" to ret)
        )
    }
    override fun onCallFailedWithoutTimeline(url: String?, msg: String?, code: Int, state: String?) {
    }
}
