/*
 * Click handler that requests an exchange for the dialog's selected deal. It passes the deal's
 * diamond count and reward diamond count, both widened to Long, with the source "package".
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 套餐点击监听器
 */
class PackageClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30485).isSupported) {
            return
        }
        // With no selected deal the click returns here and no exchange is requested.
        val deal = panel.selectedDeal ?: return
        val diamondCount = deal.diamondCount
        val rewardDiamondCount = deal.rewardDiamondCount
        panel.requestExchange(diamondCount.toLong(), rewardDiamondCount.toLong(), "package")
    }
}
