/*
 * Exposes SDK settings as a JSON node keyed by SettingKey2, with ':' as its path separator. Path
 * building and key-path extraction go through JsonNodeUtils, with this node passed in. get
 * converts each stored setting into a Gson tree, so several settings can be read in one call.
 */
package app.bridge.settings

import app.bridge.jsb.BridgeApi
import app.json.node.JsonNode
import app.settings.util.SettingsStore
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class SettingJsonMethods : JsonNode<JsonObject?> {
    override fun key(): String {
        return BridgeApi.LiveStateKeyBase.SettingKey2.getName()
    }

    override fun pathSeparator(): Char {
        return ':'
    }

    override val value: JsonObject?
        get() = null

    /**
     * Returns the node itself unwrapped, unlike the storage node, which goes through wrapNode.
     */
    override fun toWrapper(): JsonNode<JsonObject?> {
        return this
    }

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
    }

    override fun extractElement(keyParam: String, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    /**
     * Splits the key on ':' and returns one object holding a member per segment, read from the
     * "key_garvinia_sdk_setting" store; a missing setting is still added under its name with a null
     * value.
     */
    override fun get(key: String): JsonElement {
        val objRoot = JsonObject()
        key.split(":").forEach {
            val itemRoot2 = run {
                val setting = SettingsStore.getValue<Any>("key_garvinia_sdk_setting", it, Any::class.java, null)
                val gson: Gson = SettingsStore.GSON
                // JSON objects and arrays are parsed again from their text, with arrays read as
                // string lists. A Boolean becomes 1 or 0, so true and false reach the caller as
                // numbers.
                when (setting) {
                    null -> null
                    is JSONObject -> gson.toJsonTree(gson.fromJson(setting.toString(), Any::class.java))
                    is JSONArray -> gson.toJsonTree(gson.fromJson(setting.toString(), object : TypeToken<List<String>>() {
                    }.type))
                    is Boolean -> if (setting) gson.toJsonTree(1) else gson.toJsonTree(0)
                    else -> gson.toJsonTree(setting)
                }
            }
            // For "a:b" with a true and b unset, the result is {"a":1,"b":null}. A repeated
            // segment overwrites its earlier member with the same value.
            objRoot.add(it, itemRoot2)
        }
        return objRoot
    }
}
