package app.ads.event.log

import org.json.JSONObject

/**
 * Collects event parameters as strings, in insertion order; a null value leaves its key out.
 */
class EventBuilder {
    @JvmField
    val params: MutableMap<String, String> = LinkedHashMap()

    fun put(key: String, value: Any?): EventBuilder {
        if (value != null) params[key] = value.toString()
        return this
    }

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
    }
}
