package app.prefetch.model

import org.json.JSONObject

/** The answer to a prefetch request: the response JSON, or the failure's JSON (status_code, message). */
sealed class CacheEntry(val json: JSONObject) {
    class Success(json: JSONObject) : CacheEntry(json)

    class Failure(json: JSONObject) : CacheEntry(json)
}
