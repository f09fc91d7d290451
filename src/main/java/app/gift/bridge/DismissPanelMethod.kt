/*
 * Bridge command that fetches the gift config from GiftViewModels and calls its openGiftPanel when
 * one is present; it always returns null.
 */
package app.gift.bridge

import app.gift.helper.GiftViewModels
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

object DismissPanelMethod : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, context: BridgeContext): Any? {
        val giftService = GiftViewModels.getGiftConfig()
        if (giftService != null) giftService.openGiftPanel()
        return null
    }
}
