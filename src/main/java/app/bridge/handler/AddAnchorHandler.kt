/*
 * Bridge action that opens the broadcast service's add-anchor dialog when a page asks for it.
 * handle casts the raw param to ShowCountParams and looks up IBroadcastService through
 * ServiceLocator. It then passes the host's context, a show count and a new
 * AddAnchorDialogCallback to showAddAnchorShowDialog, and it sends no result of its own.
 */
package app.bridge.handler

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.interact.ActionHandlerBase
import app.live.interact.ShowCountParams
import jsbridge.permission.BridgeContext

public class AddAnchorHandler : ActionHandlerBase() {

    public override fun handle(param: Any, host: BridgeContext) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(param, host), this, changeQuickRedirect, false, 5855).isSupported) {
            return
        }
        // endregion
        val p = param as ShowCountParams
        val broadcastService = ServiceLocator.getService(com.bytedance.android.live.broadcast.api.IBroadcastService::class.java)
        // A null showCount falls back to 20, so a page that omits it gets a count of 20.
        broadcastService.showAddAnchorShowDialog(host.context, p.showCount ?: 20, AddAnchorDialogCallback(this))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
