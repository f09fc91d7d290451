/*
 * Passes each loading-status integer observed from LiveData, possibly null, straight to the
 * dialog's onLoadingStatus; a patch registered in changeQuickRedirect can intercept the call
 * first.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 加载状态观察者
 */
class CountObserver<T>(val fragment: RechargeDialog) : Observer<Int?> {
    
    override fun onChanged(count: Int?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 30957).isSupported) {
            fragment.onLoadingStatus(count)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
