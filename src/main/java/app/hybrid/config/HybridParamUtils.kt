package app.hybrid.config

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON helpers for prefetched page data.
 */
object HybridParamUtils {

    /** The object as a map; nested objects become maps and arrays lists, JSON null becomes null. */
    @JvmStatic
    fun toMap(json: JSONObject?): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        if (json == null) return map
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = unwrap(json.opt(key))
        }
        return map
    }

    /**
     * The part of [response] that [filterKeys] names: each key of the filter is copied from the
     * response when present; where the filter holds an object and the response too, only the
     * keys named inside it are kept, level by level.
     */
    @JvmStatic
    fun merge(response: JSONObject, filterKeys: JSONObject): JSONObject {
        val out = JSONObject()
        val keys = filterKeys.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!response.has(key)) continue
            val value = response.opt(key)
            val filter = filterKeys.opt(key)
            out.put(key, if (filter is JSONObject && value is JSONObject) merge(value, filter) else value)
        }
        return out
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { unwrap(value.opt(it)) }
        else -> value
    }
}
