/*
 * Handles a bridge call that restarts the timeout on gift message consumption and, for the sender,
 * turns the gift tray off. The timeout goes through the gift manager of the dispatcher cached on
 * VideoGiftWidgetV2. The tray is turned on again by RestartGiftTrayTask or by InteractGiftDialog's
 * finishAction.
 */
package gift.interact.dialog

import app.live.interact.RestartTimeOutConsumeMethod
import com.bytedance.android.live.core.gift.IGiftCoreService
import app.core.ServiceManager
import live.gift.effect.consume.MsgConsumerManager
import com.bytedance.android.livesdk.gift.interactgift.view.LynxInteractGiftView
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import app.live.gift.consume.GiftConsumeDispatcher
import app.gift.message3.GiftMsgLog
import jsbridge.permission.BridgeContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TimeoutConsumeTask(@JvmField val parent: LynxInteractGiftView.PlayAction.TimeoutConsumeProvider) : RestartTimeOutConsumeMethod<JsonObject, Any>() {

    override fun handle(params: JsonObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 61887).isSupported) {
            return
        }
        GiftMsgLog.logInfo("LynxInteractGiftView", "restart time out consume")
        MsgConsumerManager.Companion.getInstance()?.let {
            // Runs only when a MsgConsumerManager instance exists and no patch handles this step.
            if (!PatchProxy.proxy(arrayOf(), it, MsgConsumerManager.changeQuickRedirect, false, 61866).isSupported) {
                val dispatcher = VideoGiftWidgetV2.cache
                // Nothing is sent if the cache is null or holds another type.
                if (dispatcher is GiftConsumeDispatcher) {
                    // 30 * 1000L is 30000 milliseconds, i.e. 30 seconds.
                    dispatcher.giftManager?.sendTimeoutMessage(30 * 1000L, "")
                }
            }
        }
        // Viewers keep the tray on; only the sender's tray is switched off.
        if (parent.action.isSender) {
            ServiceManager.getService(IGiftCoreService::class.java)
                .setGiftTraySwitch(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
