package app.ads.event.log

import org.json.JSONObject

/**
 * Collects log parameters into a JSONObject; a later put of the same key replaces the earlier
 * value.
 */
class LogParamsBuilder {
    private val json = JSONObject()

    fun put(key: String, value: Any?): LogParamsBuilder {
        json.put(key, value)
        return this
    }

    fun build(): JSONObject = json

    companion object {
        @JvmStatic
        fun newBuilder(): LogParamsBuilder = LogParamsBuilder()
    }
}
