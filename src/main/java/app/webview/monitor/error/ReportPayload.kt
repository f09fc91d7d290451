/*
 * Builds a report JSON object by copying pid, bid, release, env and context from a source object,
 * with every non-string context value passed on as its toString() text.
 */
package app.webview.monitor.error

import app.monitor.util.JsonUtils
import org.json.JSONObject

class ReportPayload {

    companion object {
        /**
         * A null source gives back an empty object instead of failing.
         */
        fun build(json: JSONObject?): JSONObject {
            val reportJson = JSONObject()
            json?.let {
                JsonUtils.putString(reportJson, "pid", JsonUtils.getString(it, "pid"))
                JsonUtils.putString(reportJson, "bid", JsonUtils.getString(it, "bid"))
                JsonUtils.getJSONObject(it, "context")?.let { context ->
                    // 非字符串的值统一转成字符串
                    context.keys().forEach { key ->
                        context.get(key)?.takeIf { value -> value !is String }?.also { value ->
                            JsonUtils.putString(context, key, value.toString())
                        }
                    }
                    JsonUtils.putObject(reportJson, "context", context)
                }
                JsonUtils.putObject(reportJson, "env", JsonUtils.getObject(it, "env"))
                JsonUtils.putString(reportJson, "release", JsonUtils.getString(it, "release"))
            }
            return reportJson
        }
    }
}
