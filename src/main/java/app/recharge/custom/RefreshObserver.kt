/*
 * Refreshes the pay button through updatePayButtonFromDeal on every refresh-state change. The
 * Boolean is ignored, so true, false and null all trigger the same update unless a patch takes the
 * call.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 刷新状态观察者
 */
class RefreshObserver<T>(val fragment: RechargeDialog) : Observer<Boolean?> {
    
    override fun onChanged(refreshing: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(refreshing), this, changeQuickRedirect, false, 30955).isSupported) {
            fragment.updatePayButtonFromDeal()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
