/*
 * Forwards each balance-selection value from LiveData, null included, to the dialog's
 * onBalanceSelectChanged, unless a hot patch registered in changeQuickRedirect reports that it has
 * already handled the call.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 余额选择状态观察者
 */
class BooleanObserver<T>(val fragment: RechargeDialog) : Observer<Boolean?> {
    
    override fun onChanged(selected: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(selected), this, changeQuickRedirect, false, 30954).isSupported) {
            fragment.onBalanceSelectChanged(selected)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
