/*
 * Collects the ad-tracking log fields into one JSON object for LiveStateKeyBase.AdlogKey. The
 * AdTrackContext filter fills a string map from the current context, and each entry is copied into
 * the result as a string property.
 */
package app.live.roomstate.json

import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.google.gson.JsonObject

class CommonLogParams : JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.AdlogKey

    override fun provide(): Any? {
        val data = mutableMapOf<String, String>()
        val params = JsonObject()
        // If no filter is registered for AdTrackContext, the map stays empty and an empty JSON
        // object is returned.
        EventTracker.getInstance().getFilter(AdTrackContext::class.java)?.fill(data, AdTrackContext.current())
        for ((key, value) in data) {
            if (value != null) {
                params.addProperty(key, value)
            }
        }
        return params
    }
}
