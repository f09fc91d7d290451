/*
 * Routes each payment result, including null, to the dialog's onPayResult as soon as LiveData
 * emits it; if a patch registered in changeQuickRedirect reports support, the dialog is not
 * called.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import g.a.a.b.m0.wallet.PayResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 支付结果观察者
 */
class ModelObserver<T>(val fragment: RechargeDialog) : Observer<PayResult?> {
    
    override fun onChanged(result: PayResult?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 30950).isSupported) {
            fragment.onPayResult(result)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
