/*
 * Builds a JSON object of promotion-related log flags and extra maps from a DataCenter, and
 * exposes it through the JsonNode interface under the DouPlusKey name. Each override first offers
 * the call to the Robust PatchProxy and runs its own body only when no patch handles it. The value
 * is rebuilt from the DataCenter on every read, so it reflects the current contents rather than a
 * snapshot taken at construction. The lookup and wrapping overrides hand this node to
 * JsonNode.JsonNodeUtils helpers.
 */
package app.bridge.settings

import app.bridge.jsb.BridgeApi
import app.json.node.JsonNode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class DouPlusLogParams(gson: Gson, dataCenter: DataCenter) : JsonNode<JsonObject> {
    /**
     * Source of the two flags and two maps read in value; assigned once in the init block.
     */
    @JvmField
    val dataCenter: DataCenter
    /**
     * Turns the two stored maps into JSON trees inside value.
     */
    @JvmField
    val gson: Gson
    /**
     * Delegates to extractByKeyPath with this node; when a patch reports isSupported, its result
     * is returned in place of the helper's.
     */
    override fun extractElement(
        keyParam: String,
        element: JsonElement
    ): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(keyParam, element), this, changeQuickRedirect, false, 6236)
        if (result.isSupported) {
            return result.result as JsonElement
        }
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    /**
     * Both booleans default to false when missing. For each map, a stored null falls back to an
     * empty HashMap, so toJsonTree still yields an object for asJsonObject. For example, nothing
     * stored under live_douplus_log_extra gives "live_douplus_log_extra": {} in the result.
     */
    override val value: JsonObject get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6234)
        return if (result.isSupported) {
            result.result as JsonObject
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty(
                "enter_from_dou_plus",
                dataCenter.get("enter_from_dou_plus", false)
            )
            jsonObject.addProperty(
                "enter_from_effect_ad",
                dataCenter.get("enter_from_effect_ad", false)
            )
            jsonObject.add(
                "live_douplus_log_extra",
                gson.toJsonTree(
                    dataCenter.get(
                        "live_douplus_log_extra",
                        HashMap<Any?, Any?>() as MutableMap<Any?, Any?>?
                    )
                        ?: HashMap<Any?, Any?>() as MutableMap<Any?, Any?>?
                ).asJsonObject
            )
            jsonObject.add(
                "live_effect_ad_log_extra_map",
                gson.toJsonTree(
                    dataCenter.get(
                        "live_effect_ad_log_extra_map",
                        HashMap<Any?, Any?>() as MutableMap<Any?, Any?>?
                    )
                        ?: HashMap<Any?, Any?>() as MutableMap<Any?, Any?>?
                ).asJsonObject
            )
            jsonObject
        }
    }

    override fun toWrapper(): JsonNode<JsonObject> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6235)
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
            PatchProxy.proxy(arrayOf<Any?>(paths, element), this, changeQuickRedirect, false, 6233)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        }
    }

    override fun get(key: String): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 6237)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }

    /**
     * Returns the name of BridgeApi's DouPlusKey, which identifies this node's object.
     */
    override fun key(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6232)
        return if (result.isSupported) {
            result.result as String
        } else {
            BridgeApi.LiveStateKeyBase.DouPlusKey.getName()
        }
    }

    /**
     * Returns the character with code 46 unless a patch supplies another; every params class here
     * returns the same code.
     */
    override fun pathSeparator(): Char {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6231)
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

    init {
        this.gson = gson
        this.dataCenter = dataCenter
    }
}
