/*
 * Exposes a private SharedPreferences file as a JSON node keyed by StorageKey, with '.' as its
 * path separator and the node wrapped through JsonNodeUtils. get reads one stored string, named by
 * the second key segment, and a key with a single segment is resolved by JsonNodeUtils.extractKey.
 */
package app.bridge.settings

import android.content.Context
import app.bridge.jsb.BridgeApi
import app.common.util.ScreenUtils2
import app.json.node.JsonNode
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class SharedPrefsJsonMethods : JsonNode<JsonObject?> {
    val sharedPrefsName = "js_kv_methods_20191113"
    override fun key(): String {
        return BridgeApi.LiveStateKeyBase.StorageKey.getName()
    }

    override fun pathSeparator(): Char = '.'
    override val value: JsonObject?
        get() = null

    override fun toWrapper(): JsonNode<JsonObject?> {
        return JsonNode.JsonNodeUtils.wrapNode(this)
    }

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
    }

    override fun extractElement(keyParam: String, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    override fun get(key: String): JsonElement {
        val keys = key.split(".")
        // For "x.token" the result is {"token": stored value}, or "" when that key is unset, and
        // segments past the second are ignored.
        if (keys.size > 1) {
            with(keys[1]) {
                val preferences = ScreenUtils2.getContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
                return JsonObject().apply {
                    // this@with is the key segment, while plain this is the new JsonObject.
                    this.addProperty(this@with, preferences.getString(this@with, ""))
                }
            }
        } else {
            return JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }
}
