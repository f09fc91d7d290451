/*
 * Binds each banner load result, null included, into the dialog via bindBanner whenever the
 * observed LiveData emits; a patch registered in changeQuickRedirect can handle the call instead.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import app.live.recharge2.BannerResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Banner 加载结果观察者 2
 */
class ResultObserver2<T>(val fragment: RechargeDialog) : Observer<BannerResult?> {
    
    override fun onChanged(result: BannerResult?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 30959).isSupported) {
            fragment.bindBanner(result)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
