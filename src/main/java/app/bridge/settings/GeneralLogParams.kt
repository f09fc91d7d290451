/*
 * Collects ad-tracking parameters into a flat JSON object and exposes it through JsonNode under
 * AdlogKey. The value getter asks EventTracker for the filter registered for AdTrackContext and
 * lets it fill a string map for the current AdTrackContext. It then copies that map into JSON.
 * Other overrides defer to JsonNode.JsonNodeUtils helpers, and each override first lets the Robust
 * PatchProxy return a patched result.
 */
package app.bridge.settings

import app.bridge.jsb.BridgeApi
import app.json.node.JsonNode
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedHashMap

class GeneralLogParams : JsonNode<JsonObject> {
    override fun extractElement(
        keyParam: String,
        element: JsonElement
    ): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(keyParam, element), this, changeQuickRedirect, false, 6229)
        if (result.isSupported) {
            return result.result as JsonElement
        }
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    override val value: JsonObject get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6227)
        if (result.isSupported) {
            return result.result as JsonObject
        }
        // A LinkedHashMap keeps the filter's insertion order, so properties appear in the JSON in
        // that same order.
        val map = LinkedHashMap<String, String>()
        val jsonObject = JsonObject()
        // When no filter is registered, getFilter yields null and the ?. skips fill, so the result
        // is an empty object {}.
        EventTracker.getInstance().getFilter(AdTrackContext::class.java)?.fill(map, AdTrackContext.current())
        // Entries with null values are skipped, so an absent parameter produces no property
        // instead of a JSON null.
        map.entries.forEach { entry ->
            if (entry.value != null) {
                jsonObject.addProperty(entry.key, entry.value)
            }
        }
        return jsonObject
    }

    override fun toWrapper(): JsonNode<JsonObject> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6228)
        return if (result.isSupported) {
            result.result as JsonNode<JsonObject>
        } else {
            JsonNode.JsonNodeUtils.wrapNode(this)
        }
    }

    override fun extractPath(
        paths: List<String>,
        element: JsonElement
    ): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(paths, element), this, changeQuickRedirect, false, 6226)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        }
    }

    override fun get(key: String): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 6230)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }

    override fun key(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6225)
        return if (result.isSupported) {
            result.result as String
        } else {
            // AdlogKey's name identifies this node's object.
            BridgeApi.LiveStateKeyBase.AdlogKey.getName()
        }
    }

    override fun pathSeparator(): Char {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6224)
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
