/*
 * Turns bid settings from a bridge call into a PaidBiddingConfig and stores it in the shared link
 * service's paidBiddingConfig value, after logging the incoming fields.
 */
package app.live.interact.link

import g.a.a.b.a.r.callback.LinkInternalService2
import app.live.interact.BidSettingParams
import app.live.player.user.PaidBiddingConfig
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class UpdateBidSettingMethod : app.live.interact.UpdateBidSettingMethod<BidSettingParams, Any>() {

    override fun handle(params: BidSettingParams, context: BridgeContext) {
        // When a patch reports it handled the call, the method returns without logging or
        // updating.
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 18098).isSupported) {
            return
        }
        LogUtils.debug("UpdateBidSettingMethod", "params: ${params.mode}, ${params.startPrice}, ${params.linkDuration}")
        // Null fields fall back to defaults, so empty params yield mode 1, start price 10,
        // duration 600. A null instance or paidBiddingConfig skips the update silently.
        LinkInternalService2.instance?.paidBiddingConfig?.value = PaidBiddingConfig(params.mode ?: 1, params.startPrice ?: 10, params.linkDuration ?: 600)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
