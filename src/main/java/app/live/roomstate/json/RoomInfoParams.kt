/*
 * Merges the general event, room and search log parameters into one JSON object for LogKey. Three
 * EventTracker filters fill a single shared string map in turn, then every entry is copied out as
 * a string property.
 */
package app.live.roomstate.json

import app.live.stats.EventTracker
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.JsonObject

class RoomInfoParams : JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.LogKey

    override fun provide(): Any {
        val data = mutableMapOf<String, String>()
        val params = JsonObject()
        // Each lookup is null-safe: an unregistered filter is skipped, and the others still fill
        // the map. With no filters at all, the result is an empty object.
        EventTracker.getInstance().getFilter(EventParams::class.java)?.fill(data)
        EventTracker.getInstance().getFilter(Room::class.java)?.fill(data)
        EventTracker.getInstance().getFilter(SearchPlaceholder::class.java)?.fill(data)
        for ((key, value) in data) {
            if (value != null) {
                params.addProperty(key, value)
            }
        }
        return params
    }

}
