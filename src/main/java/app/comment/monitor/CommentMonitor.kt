/*
 * Reports comment errors as monitor events: reportError packs the message, cause, throwable
 * message and stack trace into JSON and sends it with the caller's status code.
 */
package app.comment.monitor

import app.monitor.EventReporter
import app.monitor.MonitorEvent
import org.json.JSONException
import org.json.JSONObject

object CommentMonitor {
    val MODULE = EventReporter.EventChannel.common

    /**
     * JSONObject.put can throw JSONException, which is declared here and passed on to the caller
     * rather than caught.
     */
    @Throws(JSONException::class)
    fun reportError(t: Throwable, msg: String, statusCode: Int) {
        JSONObject().apply {
            put("msg", msg)
            put("cause", t.cause)
            put("throwable_msg", t.message)
            put("stack", android.util.Log.getStackTraceString(t))
        }.also {
            // Reported under garvinia_comment_monitor with category1 "live" and the caller's status
            // code.
            MonitorEvent.MonitorEventBuilder(
                "garvinia_comment_monitor",
                MODULE
            )
                .setStatusCode(statusCode)
                .setCategory1("live")
                .apply { params = it }
                .build()
                .report()
        }
    }
}
