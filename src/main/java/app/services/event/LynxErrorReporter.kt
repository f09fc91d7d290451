/*
 * Sends Lynx page errors, page loads, template checks and fallbacks to MonitorReporter. Each call
 * uses a fixed event name, a status number and a map of extras. Null messages and paths become "",
 * so every map key is always present. report and reportError share the "garvinia_lynx_error"
 * event; reportError adds the path and a numeric err_code.
 */
package app.services.event

import annie.settings.AnnieConfigSettingKeys
import app.monitor.MonitorReporter

object LynxErrorReporter {

    enum class LynxErrorCode(val code: Int) {
        VERIFY_SUCCEED(0),
        EMPTY_FILE(1),
        BROKEN_FILE(2),
        INIT_FAILED(3),
        LOAD_FAILED(4),
        UNKNOWN(-1),
    }

    enum class FallbackReason {
        MISS_GECKO,
    }

    @JvmStatic
    val useSampleMonitor: Boolean
        get() = AnnieConfigSettingKeys.LIVE_HYBRID_USE_MONITOR_SAMPLE_RATE.value == true

    @JvmStatic
    fun report(code: LynxErrorCode, message: String?) {
        MonitorReporter.report("garvinia_lynx_error", code.code, mapOf("err_msg" to (message ?: "")))
    }

    @JvmStatic
    fun reportError(code: LynxErrorCode, message: String?, path: String?, errorCode: Int) {
        MonitorReporter.report(
            "garvinia_lynx_error",
            code.code,
            mapOf("err_msg" to (message ?: ""), "path" to (path ?: ""), "err_code" to errorCode)
        )
    }

    @JvmStatic
    fun reportPageLoad(status: Int, duration: Long, extra: Map<String, Any?>) {
        // The duration and extras go through unchanged.
        MonitorReporter.report("garvinia_lynx_page_load", status, duration, extra)
    }

    @JvmStatic
    fun reportTemplateVerify(code: LynxErrorCode, path: String?, header: Int, size: Int) {
        MonitorReporter.report(
            "garvinia_lynx_template_verify",
            code.code,
            mapOf("path" to (path ?: ""), "header" to header, "size" to size)
        )
    }

    @JvmStatic
    fun reportFallback(reason: FallbackReason, message: String?, path: String?) {
        MonitorReporter.report(
            "garvinia_lynx_fallback",
            reason.ordinal,
            mapOf("reason" to reason.name, "err_msg" to (message ?: ""), "path" to (path ?: ""))
        )
    }
}
