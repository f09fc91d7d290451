/*
 * Select listener for the balance-exchange toggle in the recharge dialog. Each toggle redraws the
 * pay button text from the two integers fixed at construction and the new selected state. The same
 * pair is reused on every change.
 */
package app.recharge.custom

import com.bytedance.android.live.recharge.recharge.view.BalanceExchangeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExchangeCallback(
    private val first: Int,
    private val second: Int,
    private val owner: RechargeDialog
) : BalanceExchangeView.OnSelectListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onSelected(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 30970).isSupported) {
            return
        }
        owner.updatePayButtonText(first, second, selected)
    }
}
