/*
 * Forwards bridge events from native code to the page. onEvent turns the optional BridgeParams
 * into a JSONObject and passes it, with the event name, to the host's jsContext.callJs.
 */
package app.bridge.jsb

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sdk.jsbridge.core.Bridge.BridgeEventListener
import app.sdk.jsbridge.core.BridgeParams
import jsbridge.core.params.EventParamsJsonConverter
import org.json.JSONObject

class ActivityBridgeEventSender(
    val activity: Activity,
    val container: JsbHost
) : BridgeEventListener {
    override fun onEvent(name: String, v: BridgeParams?) {
        // When changeQuickRedirect holds a redirect that claims this method, PatchProxy runs it
        // and the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(name, v), this, changeQuickRedirect, false, 5284).isSupported) {
            return
        }
        // Null params and a converter that returns null both give an empty JSONObject, so callJs
        // never receives null.
        val jObj: JSONObject =
            (if (v == null) null else EventParamsJsonConverter.toJson(v)) ?: JSONObject()
        container.jsContext.callJs(name, jObj)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
