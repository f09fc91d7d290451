/*
 * Click handler for the exchange-diamond entry. It opens the cash exchange in the recharge dialog,
 * then logs an exchange-diamond click with the dialog's request page and the source and position
 * given at construction.
 */
package app.recharge.custom

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.recharge.util.RechargeEventTracker

class ExchangeDiamondClickListener(
    private val owner: RechargeDialog,
    private val source: String,
    private val position: Int
) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30975).isSupported) {
            return
        }
        owner.openCashExchange()
        RechargeEventTracker.trackExchangeDiamond(
            "livesdk_exchange_diamond_click",
            owner.requestPage,
            "exchange_diamond",
            source,
            position
        )
    }
}
