/*
 * Handles a bridge call that carries a banner number: the params are cast to BannerParams, the
 * number is turned into an Int and posted on the app EventBus as a
 * RefreshActivityBannerNumberEvent.
 */
package app.bridge.handler

import app.chat.event.RefreshActivityBannerNumberEvent
import app.events.EventBus
import app.live.interact.BannerParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class BannerNumberMethod : BaseHybridHandler<Any, Any>() {

    val methodName: String = "refreshActivityBannerNumber"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun release() {}

    override fun handle(params: Any, context: BridgeContext) {
        val bannerParams = params as BannerParams
        // When the redirect reports isSupported, it has already handled the call and the body
        // below is skipped; the other handlers in this package use the same guard.
        if (!PatchProxy.proxy(arrayOf(bannerParams, context), this, changeQuickRedirect, false, 5923).isSupported) {
            var intValue: Int
            val number: Number? = bannerParams.bannerNumber
            // A missing number posts nothing, and toInt drops any fraction, so 3.9 is sent as 3.
            if (number != null) {
                intValue = number.toInt()
                val event = RefreshActivityBannerNumberEvent(intValue.toInt())
                EventBus.getInstance().post(event)
            }
        }
    }

    companion object {
        /**
         * Left null here; while it is null, PatchProxy.proxy reports isSupported false and the
         * normal body runs.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
