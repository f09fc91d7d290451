/*
 * Handles a bridge call that turns the gift tray back on through IGiftCoreService. This undoes the
 * switch-off that TimeoutConsumeTask applies for senders. Neither the params nor the context is
 * read.
 */
package gift.interact.dialog

import com.bytedance.android.live.bridge.methods.interact.RestartGiftTrayMethod
import com.bytedance.android.live.core.gift.IGiftCoreService
import app.core.ServiceManager
import app.gift.message3.GiftMsgLog
import jsbridge.permission.BridgeContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RestartGiftTrayTask : RestartGiftTrayMethod() {

    override fun handle(params: JsonObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 61889).isSupported) {
            return
        }
        GiftMsgLog.logInfo("LynxInteractGiftView", "restart Gift Tray")
        // Applies for every user, unlike TimeoutConsumeTask, which only acts for the sender.
        ServiceManager.getService(IGiftCoreService::class.java).setGiftTraySwitch(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
