/*
 * Sends each observed diamond count, a nullable Long, unchanged to the dialog's bindDiamondCount;
 * the PatchProxy check runs first and lets a registered patch replace this step.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 钻石数量观察者
 */
class TimeObserver<T>(val fragment: RechargeDialog) : Observer<Long?> {
    
    override fun onChanged(diamondCount: Long?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(diamondCount), this, changeQuickRedirect, false, 30958).isSupported) {
            fragment.bindDiamondCount(diamondCount)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
