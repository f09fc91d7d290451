/*
 * Returns a new VSGiftTrayWidget when RoomUtils reports an active mode for the given DataCenter
 * and the local-test block switch is off, and null otherwise. A patch set in changeQuickRedirect
 * is tried first and its result wins when supported.
 */
package app.gift.binding.impl

import app.common.util.LocalTestUtils
import app.gift.message3.RoomUtils
import app.gift.tray.TrayListener
import app.gift.view2.BusinessHolderFactory
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.gift.vs.tray.view.VSGiftTrayWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftTrayProvider : BusinessHolderFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createBusinessHolder(dataCenter: DataCenter?): TrayListener? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(dataCenter), this, patch, false, 66849)
            if (proxy.isSupported) {
                return proxy.result as TrayListener?
            }
        }
        // True only when both hold; outside a local test the && stops before the property is read.
        val blockGift = LocalTestUtils.isLocalTest()
                && LivePluginProperties.VS_BLOCK_GIFT_FOR_TEST.getValue() as Boolean
        return if (RoomUtils.hasActiveMode(dataCenter) && !blockGift) VSGiftTrayWidget() else null
    }
}
