/*
 * LiveData observer that hands each new Long value, null included, to the dialog's
 * onCustomAmountConfirm.
 */
package app.recharge.exchange

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Long 数值变更观察者，转发给 onCustomAmountConfirm
 */
class BalanceObserver<T>(private val panel: CashExchangeDialog) : Observer<T?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 数据变更回调
     * @param value 变更的数据
     */
    override fun onChanged(value: T?) {
        // The value is cast to Long? before anything else, so other data throws
        // ClassCastException; when a patch held in changeQuickRedirect handles the call,
        // isSupported is true and the dialog is not notified.
        val isSupported = PatchProxy.proxy(
            arrayOf<Any?>(value as Long?),
            this,
            changeQuickRedirect,
            false,
            30481
        ).isSupported
        
        if (!isSupported) {
            panel.onCustomAmountConfirm(value as Long?)
        }
    }
}
