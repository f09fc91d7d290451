package app.ads.event.log

import org.json.JSONObject

/**
 * Collects event parameters as strings, in insertion order; a null value leaves its key out.
 * params and map are the same map.
 */
class EventBuilder {
    @JvmField
    val params: MutableMap<String, String> = LinkedHashMap()

    @JvmField
    val map: MutableMap<String, String> = params

    fun put(key: String, value: Any?): EventBuilder {
        if (value != null) params[key] = value.toString()
        return this
    }

    fun appendParam(key: String, value: Any?): EventBuilder = put(key, value)

    fun appendString(key: String, value: String?): EventBuilder = put(key, value)

    fun appendInt(key: String, value: Int): EventBuilder = put(key, value)

    fun appendIntParam(key: String, value: Int): EventBuilder = put(key, value)

    fun appendLongParam(key: String, value: Long): EventBuilder = put(key, value)

    /** Adds every key of the object; a key already present is replaced. */
    fun appendJson(json: JSONObject?): EventBuilder {
        if (json != null) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                put(key, json.opt(key))
            }
        }
        return this
    }

    companion object {
        @JvmStatic
        fun newBuilder(): EventBuilder = EventBuilder()

        @JvmStatic
        fun obtain(): EventBuilder = EventBuilder()
    }
}
