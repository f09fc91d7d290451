/*
 * Relays each Throwable emitted by the observed LiveData, including null, to the dialog's
 * onDealsError; the PatchProxy check runs first and lets a registered patch replace this
 * forwarding.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 错误观察者
 */
class ErrorObserver<T>(val fragment: RechargeDialog) : Observer<Throwable?> {
    
    override fun onChanged(error: Throwable?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 30962).isSupported) {
            fragment.onDealsError(error)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
