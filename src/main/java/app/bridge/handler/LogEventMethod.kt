/*
 * Forwards a tracking event from the bridge: the event name and its args object are read from the
 * JSON params, args becomes a Map through Gson, and both go to EventTracker. As a CommandMethod it
 * returns its answer directly, an empty JSONObject unless the redirect supplies one.
 */
package app.bridge.handler

import app.logging.LogUtils
import app.live.stats.EventTracker
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.base.robust.JsonUtils
import org.json.JSONObject

class LogEventMethod : CommandMethod<Any, Any>() {
    override fun invoke(params: Any, context: BridgeContext): Any {
        val obj = params as JSONObject
        val result = PatchProxy.proxy(arrayOf(obj, context), this, changeQuickRedirect, false, 5831)
        val result1: JSONObject
        if (result.isSupported) {
            result1 = result.result as JSONObject
        } else {
            try {
                val event = obj.optString("event", "")
                val args = obj.optJSONObject("args")
                // The anonymous TypeToken subclass keeps the Map type arguments at run time so
                // Gson can build the map.
                val map = JsonUtils.getPlainGson().fromJson<Map<String?, Any?>>(args.toString(), object : TypeToken<Map<String?, Any?>>() {
                }.type) as Map<String, *>
                EventTracker.getInstance().track(event, map)
            } catch (e: Throwable) {
                LogUtils.debug("LiveLoggerMethod", e.message.toString())
            }
            result1 = JSONObject()
        }
        return result1
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
