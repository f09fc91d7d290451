/*
 * Builds and reports a client_open event describing what opened the app; the three helpers differ
 * only in which fields they fill. Empty optional fields are left out of the JSON, and any
 * exception while building or reporting is swallowed, so a call never throws.
 */
package appnav

import android.text.TextUtils
import app.event.EventReporter
import app.log2.ParamsBuilder
import org.json.JSONObject

object OpenSourceReporter {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Updated on every reportClientOpen call, before the event is built.
     */
    private var currentSource: String? = ""

    @JvmOverloads
    @JvmStatic
    fun reportClientOpen(source: String, sourceItemId: String = "", sourceAuthorId: String = "", searchKeyword: String = "", extra: Map<String, Any>? = null) {
        try {
            currentSource = source
            val json = JSONObject()
            json.put("source", source)
            if (!TextUtils.isEmpty(sourceItemId)) {
                json.put("source_item_id", sourceItemId)
            }
            if (!TextUtils.isEmpty(sourceAuthorId)) {
                json.put("source_author_id", sourceAuthorId)
            }
            if (!TextUtils.isEmpty(searchKeyword)) {
                json.put("search_keyword",
                        searchKeyword)
            }
            // A non-empty extra map is flattened through ParamsBuilder and stored as one JSON
            // string, not as a nested object; for example, reportSearchWithSceneScreening puts its
            // scene/screening pair there.
            if (extra != null && extra.isNotEmpty()) {
                val paramsBuilder = ParamsBuilder()
                for ((key, value) in extra) {
                    paramsBuilder.putObject(key, value)
                }
                json.put("extra_data",
                        paramsBuilder.toJson().toString())
            }
            EventReporter.reportJson("client_open", null, null, null, json)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun reportOpen(source: String) {
        reportClientOpen(source)
    }

    @JvmStatic
    fun reportOpenWithAuthor(source: String, sourceItemId: String, sourceAuthorId: String) {
        // Passes no search keyword and no extra map.
        reportClientOpen(source, sourceItemId, sourceAuthorId)
    }

    /** A link that opened a screening (theater) item. */
    @JvmStatic
    fun reportSearchWithSceneScreening(source: String, itemId: String) {
        reportClientOpen(source, itemId, extra = mapOf("scene" to "screening"))
    }
}
