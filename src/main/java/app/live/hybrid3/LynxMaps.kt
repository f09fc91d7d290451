package app.live.hybrid3

import app.lynx.card.LynxConfigHolder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import g.r.f.o.a
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns org.json values into the plain maps and lists that Lynx templates take as data.
 */
object LynxMaps {

    /** A read-only view: objects become maps and arrays lists, read lazily; JSON null is null. */
    @JvmStatic
    fun convert(value: Any): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> JsonMapView(value)
        is JSONArray -> JsonArrayList(value)
        else -> value
    }

    @JvmStatic
    fun convertValue(value: Any): Any? = convert(value)

    /** A mutable copy of [json]: nested objects and arrays copied too; JSON null entries dropped. */
    @JvmStatic
    fun toMap(json: JSONObject): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            copyValue(json.opt(key))?.let { map[key] = it }
        }
        return map
    }

    @JvmStatic
    fun toMap(json: JsonObject): MutableMap<String, Any> = toMap(JSONObject(json.toString()))

    @JvmStatic
    fun toJsonString(json: JsonElement): String = json.toString()

    @JvmStatic
    fun behaviors(): List<a> =
        if (LynxConfigHolder.initialized) LynxConfigHolder.lynxConfig.listProvider.getItems() else emptyList()

    private fun copyValue(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { copyValue(value.opt(it)) }
        else -> value
    }

    /**
     * Keeps of [json] only the keys that [filterKeys] names; where both hold an object under a key,
     * that object is filtered by the nested keys in the same way.
     */
    @JvmStatic
    fun mergeFilter(json: JSONObject, filterKeys: JSONObject): JSONObject {
        val result = JSONObject()
        val keys = filterKeys.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!json.has(key)) continue
            val value = json.opt(key)
            val nested = filterKeys.opt(key)
            if (value is JSONObject && nested is JSONObject) {
                result.put(key, mergeFilter(value, nested))
            } else {
                result.put(key, value)
            }
        }
        return result
    }
}
