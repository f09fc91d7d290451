package app.event

import android.util.Log
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * Events with category, metric and extra parts. logEvent goes to the app log with all three parts
 * merged into one params object; monitorEvent is a performance record, written to the device log
 * (the monitoring service is not part of the app).
 */
object EventLogger {
    private const val TAG = "EventMonitor"

    @JvmStatic
    fun logEvent(event: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        AppLogNewUtils.onEventV3(event, merge(category, metric, extra))
    }

    @JvmStatic
    fun monitorEvent(event: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        Log.i(TAG, "$event category=${category ?: "{}"} metric=${metric ?: "{}"} extra=${extra ?: "{}"}")
    }

    private fun merge(vararg parts: JSONObject?): JSONObject {
        val out = JSONObject()
        for (part in parts) {
            if (part == null) continue
            val keys = part.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                out.put(key, part.opt(key))
            }
        }
        return out
    }
}
