package app.event

import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * Sends analytics events through the app log (AppLogNewUtils.onEventV3). Map and key/value forms
 * are turned into the JSON params the log takes; category, label and value, when given, are added
 * to the params under those keys.
 */
object EventReporter {

    @JvmStatic
    fun onEvent(eventName: String, params: JSONObject?) {
        AppLogNewUtils.onEventV3(eventName, params ?: JSONObject())
    }

    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, String?>?) {
        onEvent(eventName, toJson(params))
    }

    /** An event with a label only. */
    @JvmStatic
    fun reportEvent(eventName: String, label: String?) {
        onEvent(eventName, JSONObject().apply { if (label != null) put("label", label) })
    }

    @JvmStatic
    fun reportJson(eventName: String, category: String?, label: String?, value: String?, params: JSONObject?) {
        val json = params ?: JSONObject()
        if (category != null) json.put("category", category)
        if (label != null) json.put("label", label)
        if (value != null) json.put("value", value)
        onEvent(eventName, json)
    }

    @JvmStatic
    fun reportJsonEvent(eventName: String, category: String?, label: String?, value: String?, params: JSONObject?) {
        reportJson(eventName, category, label, value, params)
    }

    private fun toJson(params: Map<String, String?>?): JSONObject {
        val json = JSONObject()
        params?.forEach { (key, value) -> json.put(key, value) }
        return json
    }
}
