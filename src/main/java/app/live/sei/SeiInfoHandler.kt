/*
 * Answers a JS bridge command with a JSONObject holding code 0 and the current SEI string. The
 * request and the bridge context are only passed to the patch proxy.
 */
package app.live.sei

import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

// Bridge method returning the latest SEI value from the room event hub.
class SeiInfoHandler(private val widget: HybridBottomPanelManagerWidget) : CommandMethod<JSONObject, JSONObject>() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(request: JSONObject, ctx: BridgeContext): JSONObject {
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                request,
                ctx
            ), this, changeQuickRedirect, false, 41744
        )
        if (patch.isSupported) {
            return patch.result as JSONObject
        }
        val result = JSONObject()
        result.put("code", 0)
        // With no event hub, no seiUpdate or a null value, data is an empty string. A value that
        // is not a String makes this cast throw.
        val sei = widget.eventHub?.seiUpdate?.getValue() as String? ?: ""
        result.put("data", sei)
        return result
    }
}
