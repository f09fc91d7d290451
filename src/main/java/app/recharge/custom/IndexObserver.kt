/*
 * Forwards each exchange-state integer from LiveData unchanged, null included, to the dialog's
 * onExchangeStateChanged, unless the PatchProxy check reports that a registered patch handled it.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 兑换状态观察者
 */
class IndexObserver<T>(val fragment: RechargeDialog) : Observer<Int?> {
    
    override fun onChanged(state: Int?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 30963).isSupported) {
            fragment.onExchangeStateChanged(state)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
