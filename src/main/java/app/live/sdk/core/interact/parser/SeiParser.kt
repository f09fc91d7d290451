package app.live.sdk.core.interact.parser

import org.json.JSONObject

/**
 * Reads fields of a link stream's SEI (the JSON that SeiBuilder writes; a player SEI may wrap it
 * in "app_data").
 */
class SeiParser {

    /** The SEI's version ("ver"), or null when the SEI is no JSON or carries none. */
    fun findProductVersion(sei: String?): Int? {
        if (sei.isNullOrEmpty()) return null
        return try {
            var json = JSONObject(sei)
            if (!json.has("ver") && json.has("app_data")) {
                json = JSONObject(json.getString("app_data").replace("\\", ""))
            }
            if (json.has("ver")) json.optInt("ver") else null
        } catch (e: Exception) {
            null
        }
    }
}
