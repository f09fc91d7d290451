/*
 * Merges event, room and search placeholder parameters from EventTracker filters into one flat
 * JSON object, exposed through JsonNode under LogKey. The value getter fills a single ordered map
 * from the three filters in turn and copies its non-null entries into JSON. Other overrides defer
 * to JsonNode.JsonNodeUtils helpers. Each override first lets the Robust PatchProxy return a
 * patched result, and the object is rebuilt on every read.
 */
package app.bridge.settings

import app.bridge.jsb.BridgeApi
import app.json.node.JsonNode
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedHashMap

class RoomLogParams : JsonNode<JsonObject> {
    override fun extractElement(keyParam: String, element: JsonElement): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(keyParam, element), this, changeQuickRedirect, false, 6257)
        return if (result.isSupported) {
            result.result as JsonElement
        } else JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    override val value: JsonObject get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6255)
        return if (result.isSupported) {
            result.result as JsonObject
        } else {
            // All three filters share this map. If fill stores entries with put, a key written by
            // a later filter replaces the earlier value but keeps its first position in the
            // LinkedHashMap.
            val map = LinkedHashMap<String, String>()
            val jsonObject = JsonObject()
            // The order is EventParams, then Room, then SearchPlaceholder. A filter that getFilter
            // cannot find is skipped, so with none registered the result is {}. Unlike the ad
            // filter, these fill calls pass no context object.
            EventTracker.getInstance().getFilter(EventParams::class.java)?.fill(map)
            EventTracker.getInstance().getFilter(Room::class.java)?.fill(map)
            EventTracker.getInstance().getFilter(SearchPlaceholder::class.java)?.fill(map)
            // Null values are dropped rather than written as JSON null.
            map.entries.forEach { (key, value) ->
                if (value != null) {
                    jsonObject.addProperty(key, value)
                }
            }
            jsonObject
        }
    }

    override fun toWrapper(): JsonNode<JsonObject> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6256)
        return if (result.isSupported) {
            result.result as JsonNode<JsonObject>
        } else {
            JsonNode.JsonNodeUtils.wrapNode(this)
        }
    }

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(paths, element), this, changeQuickRedirect, false, 6254)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        }
    }

    override fun get(key: String): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 6258)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }

    /**
     * LogKey's name identifies this node's object.
     */
    override fun key(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6253)
        return if (result.isSupported) {
            result.result as String
        } else {
            BridgeApi.LiveStateKeyBase.LogKey.getName()
        }
    }

    override fun pathSeparator(): Char {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6252)
        return if (result.isSupported) {
            result.result as Char
        } else {
            46.toChar()
        }
    }

    companion object {
        // Hot-patch hook of the Robust runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
