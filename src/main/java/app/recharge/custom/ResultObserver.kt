/*
 * LiveData observer that starts the recharge flow for each custom deal it receives, which may be
 * null. It passes the dialog's fastPayEnabled value as read at the moment of the change.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.recharge2.CustomDeal

class ResultObserver<T>(private val host: CustomRechargeDialog) : Observer<Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(value: Any?) {
        // Unchecked cast: the observed value must be a CustomDeal or null.
        val deal = value as CustomDeal?
        if (PatchProxy.proxy(arrayOf<Any?>(deal), this, changeQuickRedirect, false, 30905).isSupported) {
            return
        }
        host.onRechargeClick(deal, host.fastPayEnabled)
    }
}
