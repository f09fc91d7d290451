package app.search.hotspot

import org.json.JSONObject

/** Something that gives its event fields as JSON (for example a tab's "tab_name"). */
interface JsonConvertible {
    fun toJson(): JSONObject
}
