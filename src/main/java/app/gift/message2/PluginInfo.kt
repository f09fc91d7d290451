/*
 * Holds a plugin id and a string-to-string hint map, converted to and from org.json objects under
 * the same keys, with a nested helper that compares, serializes and parses lists of them. The
 * helper, shared through the companion's helper field, builds on the two conversions: parseArray
 * calls fromJson per element and serialize calls toJson per element. Each method first asks
 * PatchProxy with a changeQuickRedirect and returns the patch result when supported.
 */
package app.gift.message2

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import org.json.JSONArray
import org.json.JSONObject

class PluginInfo : ProtoMessage {

    @SerializedName("plugin_id")
    var pluginId: Int = -1

    @SerializedName("item_potential_value_hint")
    var itemPotentialValueHint = HashMap<String, String>()

    fun fromJson(target: JSONObject) {
        if (!PatchProxy.proxy(
                arrayOf(target), this, changeQuickRedirect, false, 61959
            ).isSupported
        ) {
            try {
                // plugin_id is read first, so a missing one throws before the map is replaced and
                // leaves both fields unchanged; a missing hint object instead leaves the id set
                // and the map empty.
                pluginId = target.getInt("plugin_id")
                itemPotentialValueHint = HashMap()
                val json1 = target.getJSONObject("item_potential_value_hint")
                for (key in json1.keys()) {
                    // Each value is stored through toString, so a number 5 becomes "5".
                    itemPotentialValueHint[key] = json1[key]?.toString() ?: ""
                }
            } catch (e: Exception) {
                Log.e("PluginInfo", "convertFromJSON： " + e.message)
            }
        }
    }


    fun toJson(): JSONObject {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61962)
        return if (proxy.isSupported) {
            proxy.result as JSONObject
        } else {
            JSONObject().apply {
                put("plugin_id", pluginId)
                put(
                    "item_potential_value_hint",
                    JSONObject().apply {
                        // An empty map still yields an empty nested object, so the hint key is
                        // written either way.
                        itemPotentialValueHint.takeIf { it.isNotEmpty() }?.keys?.forEach {
                            put(it, itemPotentialValueHint[it] ?: "")
                        }
                    }
                )
            }
        }
    }

    class PluginInfoHelper {


        fun isSameList(
            oldList: ArrayList<PluginInfo>?, newList: ArrayList<PluginInfo>?
        ): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(oldList, newList), this, changeQuickRedirect, false, 61957)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            // Sizes are compared first, so a null list matches only another null list, since null
            // and an empty list give different sizes here.
            if (oldList?.size != newList?.size) {
                return false
            }

            val newListSize = newList?.size ?: 0
            // Each old entry needs some equal entry in the new list and a matched new entry can
            // match again, so old [A, A] against new [A, B] returns true; order is ignored.
            oldList?.forEach { oldInfo ->

                var isHit = false
                for (index in 0 until newListSize) {
                    val newInfo = newList?.get(index)
                    val isSame = isSameInfo(oldInfo, newInfo)
                    if (isSame) {
                        isHit = true
                        break
                    }
                }
                if (!isHit) {
                    return false
                }
            }
            return true
        }


        private fun isSameInfo(a: PluginInfo, b: PluginInfo?): Boolean {
            val proxy = PatchProxy.proxy(arrayOf(b), a, PluginInfo.changeQuickRedirect, false, 61961)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }

            // A null b gives a null id that never equals a's Int id, so it returns false here.
            if (b?.pluginId != a.pluginId) {
                return false
            }
            val otherHint = b?.itemPotentialValueHint ?: HashMap<String, String>()
            val hint = a.itemPotentialValueHint

            if (otherHint.size != hint.size) {
                return false
            }
            // With equal sizes, finding each key of otherHint in hint with the same value proves
            // the two maps equal.
            otherHint.keys.forEach {
                if (!hint.containsKey(it)) {
                    return false
                }
                val value = otherHint[it] ?: return false
                if (value != hint[it]) {
                    return false
                }
            }
            return true
        }


        fun serialize(pluginInfoList: ArrayList<PluginInfo>?, type: Int = 0): String {
            val proxy = PatchProxy.proxy(arrayOf(pluginInfoList, type), this, changeQuickRedirect, false, 61956)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            // Type 0 joins each object's JSON text in Kotlin's list format with comma and space,
            // type 1 builds a compact JSONArray; a null list gives "[]" for both and any other
            // type gives an empty string.
            return when (type) {
                TYPE_ARRAY_LIST -> {
                    (pluginInfoList?.map { it.toJson().toString() as Any } ?: arrayListOf())
                        .toString()
                }
                TYPE_JSONARRAY -> {
                    JSONArray().apply {
                        pluginInfoList?.forEach {
                            put(it.toJson())
                        }
                    }.toString()
                }
                else -> {
                    ""
                }
            }
        }

        fun parseArray(pluginInfoJson: JSONArray): ArrayList<PluginInfo> {
            val proxy = PatchProxy.proxy(arrayOf(pluginInfoJson), this, changeQuickRedirect, false, 61954)
            if (proxy.isSupported) {
                return proxy.result as ArrayList<PluginInfo>

            }
            return try {
                if (pluginInfoJson.length() == 0) {
                    return arrayListOf<PluginInfo>()
                }
                val result = arrayListOf<PluginInfo>().apply {
                    for (index in 0 until pluginInfoJson.length()) {
                        val pluginInfo = PluginInfo()
                        // getJSONObject throws when an element is not an object, and the catch
                        // then drops every entry parsed so far and returns an empty list; failures
                        // inside fromJson are caught there and never reach this catch.
                        val pluginJson = pluginInfoJson.getJSONObject(index)
                        pluginInfo.fromJson(pluginJson)
                        add(pluginInfo)
                    }
                }
                result
            } catch (e: Exception) {
                Log.e("PluginInfo", "convertJsonToArray： " + e.message)
                return arrayListOf<PluginInfo>()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            const val TYPE_ARRAY_LIST = 0
            const val TYPE_JSONARRAY = 1
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val helper = PluginInfoHelper()
    }
}
