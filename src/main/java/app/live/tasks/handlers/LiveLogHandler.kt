/*
 * Forwards a tracking event described by the route's query, where event_name names the event and
 * params holds a JSON object whose entries become string parameters sent through EventTracker.
 * Each attempt and its outcome are recorded with DebugInfo, and onSuccess(null) is called whether
 * or not the log was sent.
 */
package app.live.tasks.handlers

import app.common.util.DebugInfo
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams
import app.live.stats.EventTracker
import org.json.JSONObject

/**
 * @brief 以JSON的形式将schema中的event_name和params转发上报
 */
@SchemaRoute("webcast_inroom_livelog")
class LiveLogHandler: SchemaHandler<JSONObject>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34164).isSupported) {
            val eventName = queryParameterMap["event_name"]
            val logParams = queryParameterMap["params"]?.toString()
            DebugInfo.addDebugInfo("garvinia_schema_inroom_livelog_param_result", "event_name = $eventName, logParams$logParams")
            try {
                // A missing params value becomes an empty string, which JSONObject rejects with a
                // JSONException, so the catch below records the failure.
                val jsonParams = JSONObject(logParams ?: "")
                // A null event_name skips sending, and neither the success entry nor the failure
                // entry is recorded.
                if (eventName != null) {
                    EventTracker.getInstance().sendLog(eventName.toString(), toMap(jsonParams), Room::class.java, EventParams::class.java)
                    DebugInfo.addDebugInfo("tlive_schema_inroom_livelog_success", "event_name = $eventName, logParams$logParams")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugInfo.addDebugInfo("tlive_schema_inroom_livelog_fail", "event_name = $eventName, logParams=$logParams, exception=${e.message}")
            }
            onSuccess(null)
        }
    }

    fun toMap(json: JSONObject): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 34165)
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        // Only top-level keys are flattened, and nested values keep their JSON text; for example,
        // {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
        return json.keys().asSequence().map {
            it to (json.get(it)?.toString() ?: "")
        }.toMap()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
