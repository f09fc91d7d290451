/*
 * Bridge command that records a page-supplied event's params, parsed as a string map, in the
 * container's pendingMetrics under the event name. Requests without a non-blank string eventName
 * change nothing, and null is returned unless a patch supplies a result.
 */
package app.live.bridge

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.util2.LiveUtils
import live.base.robust.JsonUtils

class SetEventParamsHandler(val mBridgeContainer: LynxContainer) :
    CommandMethod<JsonObject, Any?>() {

    override fun invoke(params: JsonObject, context: BridgeContext): Any? {
        val proxyResult = PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 27557)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        val eventNameTemp = params.get("eventName")
        if (eventNameTemp != null && eventNameTemp.isJsonPrimitive) { //元素属于JsonPrimitive非null
            val eventName = eventNameTemp.asJsonPrimitive.asString
            if (!eventName.isNullOrBlank()) { //元素的字符串值非Null或空值
                // noLivePrefix is true only when it is present, primitive and true. Gson's
                // asBoolean on a non-boolean primitive uses Boolean.parseBoolean, so the string
                // "true" counts but 1 does not.
                val noPrefix = if (params["noLivePrefix"] != null) {
                    val noPrefix = params["noLivePrefix"]
                    noPrefix.isJsonPrimitive && params["noLivePrefix"].asJsonPrimitive.asBoolean
                } else {
                    false
                }
                val realName = if (noPrefix) {

                    LiveUtils.createBuilder("noLivePrefix").append(eventNameTemp.asString).toString()
                } else {
                    eventNameTemp.asString
                }
                // A missing or JSON-null params makes fromJson return null, which becomes an empty
                // map, so the event is still recorded.
                val params = params["params"]
                mBridgeContainer.pendingMetrics[realName] =
                    JsonUtils.getPlainGson().fromJson(params, StringMapTypeToken().type) ?: mutableMapOf()
            }
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
