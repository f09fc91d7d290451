package app.ads.event.log

import org.json.JSONObject

/**
 * Collects log parameters into a JSONObject; every add form puts the key and value, a later put
 * of the same key replaces the earlier value.
 */
class LogParamsBuilder {
    private val json = JSONObject()

    fun put(key: String, value: Any?): LogParamsBuilder {
        json.put(key, value)
        return this
    }

    fun add(key: String, value: Any?): LogParamsBuilder = put(key, value)

    fun addValuePair(key: String, value: Any?): LogParamsBuilder = put(key, value)

    fun appendParam(key: String, value: Any?): LogParamsBuilder = put(key, value)

    fun build(): JSONObject = json

    companion object {
        @JvmStatic
        fun newBuilder(): LogParamsBuilder = LogParamsBuilder()

        @JvmStatic
        fun create(): LogParamsBuilder = LogParamsBuilder()

        @JvmStatic
        fun obtain(): LogParamsBuilder = LogParamsBuilder()
    }
}
