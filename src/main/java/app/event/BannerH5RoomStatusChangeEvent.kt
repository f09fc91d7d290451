/*
 * Mutable event carrying a position, a type string and optional JSON data.
 */
package app.event

import org.json.JSONObject

data class BannerH5RoomStatusChangeEvent(
        var position: Int = 0,
        var type: String? = null,
        var data: JSONObject? = null
)
