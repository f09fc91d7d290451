/*
 * Attaches the current teen-mode state, read from TeenMode.isTeenMode(), to analytics payloads
 * under the key is_open_teen, and reports the click_teen_mode event with it. The JSON form stores
 * 1 or 0, and the string-map form stores "1" or "0". appendParams and putTeenModeParamJson only
 * forward to the two base methods, so the flag's format is set in one place. Each base method
 * first offers its call to PatchProxy with changeQuickRedirect and returns early when the proxy
 * reports that it handled the call.
 */
package app.teen.mode2

import app.event.EventReporter
import app.teen.mode.TeenMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

object TeenModeUtils {

    @JvmField
    var teenModeOn = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The object itself, for the callers that reach it as `TeenModeUtils.instance`. */
    @JvmField
    val instance: TeenModeUtils = this

    fun addTeenModeParam(jsonObject: JSONObject): JSONObject {
        // When the proxy handles the call, its result is returned as the JSONObject and the flag
        // below is not written.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(jsonObject), this, changeQuickRedirect, false, 140529)
        if (result.isSupported) {
            return result.result as JSONObject
        }
        try {
            jsonObject.put("is_open_teen", if (TeenMode.isTeenMode()) 1 else 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same object is returned after being changed in place, or unchanged if put threw, so
        // callers may ignore the return value.
        return jsonObject
    }

    fun putTeenModeParam(eventMap: MutableMap<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any>(eventMap), this, changeQuickRedirect, false, 140527).isSupported) {
            return
        }
        // Overwrites any is_open_teen entry already in the map.
        eventMap["is_open_teen"] = if (TeenMode.isTeenMode()) "1" else "0"
    }

    fun reportClickTeenMode(enterMethod: String) {
        if (PatchProxy.proxy(arrayOf<Any>(enterMethod), this, changeQuickRedirect, false, 140530).isSupported) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("enter_method", enterMethod)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The return value is dropped because addTeenModeParam changes jsonObject in place, so the
        // event carries both enter_method and is_open_teen.
        addTeenModeParam(jsonObject)
        EventReporter.onEvent("click_teen_mode", jsonObject)
    }

    /** Same as [addTeenModeParam]: adds the teen-mode flag to [jsonObject] and returns it. */
    @JvmStatic
    fun appendParams(jsonObject: JSONObject): JSONObject = addTeenModeParam(jsonObject)

    /** Same as [putTeenModeParam]: adds the teen-mode flag to [eventMap]. */
    @JvmStatic
    fun appendParams(eventMap: MutableMap<String, String>) = putTeenModeParam(eventMap)

    /** Adds the teen-mode flag to [jsonObject], as [addTeenModeParam] does. */
    fun putTeenModeParamJson(jsonObject: JSONObject) {
        addTeenModeParam(jsonObject)
    }
}
