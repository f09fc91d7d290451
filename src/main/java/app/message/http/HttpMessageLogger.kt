/*
 * Reports HTTP message-fetch diagnostics to the SPM reporter on the "message" channel, but only
 * while the live log SDK config's enabled flag is set. The start and failure helpers format a text
 * line and send it through logMessage. logFetchSuccess builds a JSON summary of the fetch result
 * and reports it directly, then may log the chosen strategy. fetchLogIdFromHeader produces the log
 * id string that logFetchSuccess records.
 */
package app.message.http

import app.live.message.BaseMessage
import app.logsdk.report.SpmReporter
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.bytedance.android.logsdk.format.Spm
import com.ss.ugc.live.sdk.message.data.ProtoApiResult
import org.json.JSONObject

object HttpMessageLogger {
    fun logMessage(message: String) {
        // The flag is read on each call rather than cached, so a changed config applies to the
        // next message.
        val enableLiveLogSDK =
            LiveInitSettingKeys.get_LIVE_LOGSDK_CONFIG().enabled
        if (enableLiveLogSDK) {
            SpmReporter.report(Spm.obtain("a100.b3000").addArg("info", message), "message")
        }
    }

    @JvmStatic
    fun logStartHttpCall(interval: Long, cursor: String?) {
        logMessage("start message http api call, interval: $interval, cursor: $cursor")
    }

    @JvmStatic
    fun logFetchFailure(reason: String) {
        logMessage("fetch message failed with http, reason: $reason")
    }

    /** The log id that the response's headers carry (x-tt-logid, in any case); empty when none does. */
    @JvmStatic
    fun fetchLogIdFromHeader(headers: List<g.a.f0.b0.b>?): String {
        return headers?.firstOrNull { it.name.equals("x-tt-logid", true) }?.value.orEmpty()
    }

    @JvmStatic
    fun logFetchSuccess(result: ProtoApiResult?, logId: String, wasAsyncFetch: Boolean) {
        // A null result logs nothing at all, not even the strategy line.
        if (result != null) {
            // Any exception while building or reporting the JSON is swallowed, and the strategy
            // line below still runs.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("info", "fetch message success with http")
                jsonObject.put("count", result.messages.size)
                jsonObject.put("cursor", result.cursor)
                // Uses the type name for a BaseMessage and the integer type for anything else, so
                // a mixed batch yields something like "CHAT,42".
                jsonObject.put("message_types", result.messages.joinToString(",") { message -> (message as? BaseMessage)?.messageType?.name ?: message.intType.toString() })
                jsonObject.put("fetch_interval" , result.fetchInterval)
                jsonObject.put("log_id", logId)

                val enableLiveLogSDK =
                    LiveInitSettingKeys.get_LIVE_LOGSDK_CONFIG().enabled
                if (enableLiveLogSDK) {
                    SpmReporter.report(Spm.obtain("a100.b3000").addArg("data", jsonObject), "message")
                }

            } catch (e: Throwable) {
                // ignored
            }

            // A fetchType of 1 is logged as "ws", and any other value as "http".
            if (wasAsyncFetch) {
                logMessage("determine message strategy: ${if (result.fetchType == 1) "ws" else "http"}")
            }
        }
    }
}
