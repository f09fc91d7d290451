/*
 * Converts between objects and JSON. toJson serializes any object with Gson, and bigCardToJson
 * parses that output into a JSONObject. toList and toMap turn org.json arrays and objects into
 * plain Kotlin lists and maps, and because they call each other, nested arrays and objects become
 * nested lists and maps at any depth.
 */
package app.live.shorttouch2

import app.live.base.model.BigCard
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

object JsonConverter {

    fun toJson(obj: Any): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(obj),
            this,
            changeQuickRedirect,
            false,
            45823
        )
        return if (result.isSupported) {
            // A new Gson instance is built on every call.
            result.result as String
        } else Gson().toJson(obj)
    }

    @Throws(JSONException::class)
    fun toList(array: JSONArray): List<Any?> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(array),
            this,
            changeQuickRedirect,
            false,
            45821
        )
        if (result.isSupported) {
            return result.result as List<Any?>
        }
        val list: MutableList<Any?> = ArrayList()
        repeat(array.length()) {
            // Elements that are neither JSONArray nor JSONObject, such as strings, numbers and
            // JSONObject.NULL, are added unchanged; for example [1,[2],{"a":3}] becomes [1, [2],
            // {a=3}].
            val value: Any = array[it]
            list.add(
                when (value) {
                    is JSONArray -> toList(value)
                    is JSONObject -> toMap(value)
                    else -> value
                }
            )
        }
        return list
    }

    @Throws(JSONException::class)
    fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(jsonObject),
            this,
            changeQuickRedirect,
            false,
            45822
        )
        if (result.isSupported) {
            return result.result as Map<String, Any?>
        }
        // The result is a HashMap, so the key order of the source object is not kept.
        val map: MutableMap<String, Any?> = HashMap()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject[key]
            map[key] = when (value) {
                is JSONArray -> toList(value)
                is JSONObject -> toMap(value)
                else -> value
            }
        }
        return map
    }

    /** The big card as a JSON object of its serialized fields. */
    fun bigCardToJson(card: BigCard): JSONObject = JSONObject(toJson(card))

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
