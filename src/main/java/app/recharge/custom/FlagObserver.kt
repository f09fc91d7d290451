/*
 * Hands each diamond-exchange flag (true, false or null) unchanged to the dialog's
 * bindDiamondExchange, so null handling is left to the dialog; a registered patch can intercept
 * the call first.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 钻石兑换标志观察者
 */
class FlagObserver<T>(val fragment: RechargeDialog) : Observer<Boolean?> {
    
    override fun onChanged(enabled: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 30960).isSupported) {
            fragment.bindDiamondExchange(enabled)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
