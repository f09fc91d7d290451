/*
 * Gives each dynamic banner URL string, possibly null, to the dialog's onDynamicBannerUrl without
 * checking it here; a patch registered in changeQuickRedirect can intercept the call before that.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 动态横幅 URL 观察者
 */
class TextObserver<T>(val fragment: RechargeDialog) : Observer<String?> {
    
    override fun onChanged(url: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 30951).isSupported) {
            fragment.onDynamicBannerUrl(url)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
