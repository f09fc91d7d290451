/*
 * Keeps search session state and turns the JSON object held in data into a flat string map.
 * paramKeys lists the keys passed through between pages.
 */
package live.search.params

import android.util.Log
import com.google.gson.JsonParser

class SearchParamsParser {

    companion object {
        //不同页面需要透传的参数key
        val paramKeys = arrayOf(
            "is_recommend",
            "channel_id",
            "is_default_search",
            "previous_page"
        )
    }

    var sessionId: Long = 0
    var data: String? = null

    var keywordMap: HashMap<Long,String> = HashMap()
    var tagMap: HashMap<Long,String> = HashMap()

    val idCache = HashMap<Long,String>()
    val nameCache = HashMap<Long,String>()

    /**
     * Each top-level value is read with asString. If data is null or not a JSON object, or a value
     * cannot be read as a string, the error is logged and the entries already added are returned.
     */
    fun getSearchParams(): Map<String,String> {
        val result = HashMap<String,String>()
        try {
            val jsonParser = JsonParser()
            val obj = jsonParser.parse(data).asJsonObject
            for ((k, v) in obj.entrySet()) {
                result[k] = v.asString
            }
        } catch (th: Throwable) {
            Log.e("LiveSearchLog", "getSearchParamsMap failed", th)
        }
        return result
    }

}
