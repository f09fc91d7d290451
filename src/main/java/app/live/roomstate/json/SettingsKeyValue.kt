/*
 * Reads named entries from the SDK settings store and returns them as one JSON object for
 * SettingKey2, splitting keys on ':'. Each value is normalized into a Gson tree before it is
 * returned.
 */
package app.live.roomstate.json

import app.settings.util.SettingsStore
import app.live.data.JsonSource
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject

class SettingsKeyValue: JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.SettingKey2

    override val separator: Char
        get() = ':'

    override fun resolve(key:String):JsonElement {

        //the first segment is skipped
        val keyList = key.split(":").drop(1)

        // Every name produces a pair, because the lambda always returns a Pair. When the store
        // returns null for a name, the pair's value is null.
        return keyList.mapNotNull {
            val objects: JsonElement?  = SettingsStore.GSON.let { gson ->
                SettingsStore.getValue<Any>("key_garvinia_sdk_setting", it, Any::class.java, null)?.let { v ->
                    if (v is JSONObject) {
                        // A JSONObject is serialized to text and parsed back by Gson, so it
                        // becomes a Gson tree.
                        gson.toJsonTree(gson.fromJson(v.toString(), Any::class.java))
                    } else if (v is JSONArray) {
                        // A JSONArray is parsed as List<Any> through ObjectListType.
                        gson.toJsonTree(gson.fromJson(v.toString(), ObjectListType().type))
                    } else if(v is Boolean){
                        //booleans are reported as 1 / 0
                        if(v){
                            gson.toJsonTree(1)
                        }else{
                            gson.toJsonTree(0)
                        }
                    }else{
                        // Other values, such as strings or numbers, are converted directly by
                        // Gson.
                        gson.toJsonTree(v)
                    }
                }
            }
            // In the fold, Gson's JsonObject.add stores a null value as JSON null, and a repeated
            // name such as "x:a:a" keeps only the later entry.
            it to objects
        }.fold(JsonObject(),{ json, (k, v) -> json.apply { add(k, v) } })
    }

    /**
     * provide has no data of its own, and wrap hands back this same object.
     */
    override fun provide(): Any? = null

    override fun wrap(): JsonSource<Any?> = this
}
