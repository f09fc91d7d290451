/*
 * Declares the recharge entry point a host uses to open recharge UI, read wallet and gift-bag
 * state, log events and fetch toolbar artwork. Only shouldShowAnimatedIcon has a default body, and
 * it depends solely on getBanner.
 */
package app.recharge.api

import android.content.Context
import android.content.DialogInterface
import app.recharge.contract.PanelHost
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.ies.sdk.widgets.DataCenter

interface RechargeEntry : PanelHost {
    fun showDialog(
        activity: Context,
        listener: DialogInterface.OnDismissListener?,
        dataCenter: DataCenter?,
    )

    fun openRechargePage(
        context: Context,
        dataCenter: DataCenter?,
    )

    fun getDiamondCount(): Int

    fun isGiftBagShown(): Boolean

    fun logEvent(eventName: String, panel: String)

    /**
     * Any non-null result here makes shouldShowAnimatedIcon return true.
     */
    fun getBanner(): ImageModel?

    fun getTitle(): String?

    fun getIcon(): ImageModel?

    /** True when the toolbar button plays the animated banner: there is one to play. */
    fun shouldShowAnimatedIcon(): Boolean = getBanner() != null
}
