/*
 * Reports a call's outcome as a live_business_degrade business-API event on the multi-linker
 * channel. Success is sent with code 0 and the session id (empty when null) in the extra JSON.
 * Failure is sent with the error's code and message and an empty extra.
 */
package app.live.sdk.impl.feature.link.event

import app.error.util.errorCode
import app.error.util.errorMsg
import app.monitor.EventReporter
import org.json.JSONObject

object ClearBufferTask {
    private const val EVENT = "live_business_degrade"

    @JvmStatic
    fun reportSuccess(sessionId: String?) {
        val extra = JSONObject().put("session_id", sessionId ?: "")
        EventReporter.report(
            EVENT, EventReporter.EventChannel.MULTI_LINKER, EventReporter.EventType.BUSSINESS_API_CALL,
            0, null, null, null, extra
        )
    }

    @JvmStatic
    fun reportError(error: Throwable) {
        EventReporter.report(
            EVENT, EventReporter.EventChannel.MULTI_LINKER, EventReporter.EventType.BUSSINESS_API_CALL,
            error.errorCode(), error.errorMsg(), null, null, JSONObject()
        )
    }
}
