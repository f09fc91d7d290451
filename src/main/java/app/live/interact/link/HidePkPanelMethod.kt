/*
 * Bridge handler in the protected group that dismisses the PK panel held by the link internal
 * service and then reports success.
 */
package app.live.interact.link

import app.live.interact.HidePanelResult
import g.a.a.b.a.r.callback.LinkServiceLocator
import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

internal class HidePkPanelMethod: BaseHybridHandler<JsonObject, HidePanelResult>() {

    val methodName: String = "hidePKPanel"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: JsonObject, context: BridgeContext) {
        val service = LinkServiceLocator.getLinkInternalService()
        val dialog = service?.pkPanel
        dialog?.dismiss()

        // Success is reported even when the service or its panel is null and nothing was
        // dismissed.
        val result = HidePanelResult()
        result.status = HidePanelResult.HidePanelStatus.Success
        sendResult(result)
    }

    override fun release() {}
}
