/*
 * Bridge method that web content calls to read the latest SEI string held by the widget's event
 * hub. It answers with code 0 and puts the string under "data". For example, a last SEI value of
 * "abc" gives {"code":0,"data":"abc"}.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONException
import org.json.JSONObject

class SeiInfoHandler(@JvmField val widget: VsBottomPanelManagerWidget) : CommandMethod<JSONObject, JSONObject>() {
    @Throws(JSONException::class)
    override fun invoke(`object`: JSONObject, context: BridgeContext): JSONObject {
        val params = `object` as JSONObject
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(params, context), this, changeQuickRedirect, false, 55174)
        if (proxyResult.isSupported) {
            return proxyResult.result as JSONObject
        }
        val result = JSONObject()
        result.put("code", 0)
        val eventHub = widget.eventHub
        // The cast throws if seiUpdate holds a non-String value. A missing event hub or a null
        // value leaves sei null, which is then replaced below.
        var sei = eventHub?.seiUpdate?.value as String?
        if (sei == null) {
            sei = ""
        }
        result.put("data", sei)
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
