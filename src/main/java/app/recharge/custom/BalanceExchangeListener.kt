/*
 * Forwards the balance-exchange toggle to the custom recharge dialog. The dialog then redraws its
 * done label from its current selected amount and the new toggle state.
 */
package app.recharge.custom

import com.bytedance.android.live.recharge.recharge.view.BalanceExchangeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BalanceExchangeListener(private val host: CustomRechargeDialog) : BalanceExchangeView.OnSelectListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onSelected(selected: Boolean) {
        // When a Robust patch handles this call, isSupported is true and the original body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>((if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 30907).isSupported) {
            return
        }
        host.updateDoneLabel(host.selectedAmount, selected)
    }
}
