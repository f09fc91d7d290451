/*
 * LiveData observer that passes each new amount, which may be null, to the custom recharge dialog
 * so it can refresh its amount-dependent state.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BalanceObserver<T>(private val host: CustomRechargeDialog) : Observer<Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(value: Any?) {
        // Unchecked cast: the observed value must be a Long or null.
        val amount = value as Long?
        if (PatchProxy.proxy(arrayOf<Any?>(amount), this, changeQuickRedirect, false, 30904).isSupported) {
            return
        }
        host.refreshAmountState(amount)
    }
}
