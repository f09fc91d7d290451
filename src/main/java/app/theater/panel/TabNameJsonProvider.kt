/*
 * Puts the panel's current tab name into a JSON object under the key "tab_name".
 */
package app.theater.panel

import app.search.hotspot.JsonConvertible
import org.json.JSONObject

class TabNameJsonProvider(
    private val panel: LandscapePlayerFragment
) : JsonConvertible {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("tab_name", panel.tabName)
        }
    }
}
