/*
 * Handles a tap on the recharge banner: it logs the click with the order's banner id, opens the
 * order's schema through the action handler service, then refreshes the dialog's deals.
 */
package app.recharge.custom

import android.text.TextUtils
import android.view.View
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.recharge2.diamondlist.ChargeOrder
import live.recharge.util.RechargeEventTracker

class ChargeBannerClickListener(
    private val owner: RechargeDialog,
    private val item: ChargeOrder?
) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30968).isSupported) {
            return
        }
        // Logged before the schema checks, so taps on a banner without a schema are still counted;
        // a null item gives the id "null".
        RechargeEventTracker.trackBannerClick("livesdk_recharge_banner_click", item?.bannerId.toString())
        val schema = item?.schema ?: return
        if (TextUtils.isEmpty(schema)) return
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(owner.context, schema)
        // Runs only after a non-empty schema was handed off.
        owner.onDealsRefresh()
    }
}
