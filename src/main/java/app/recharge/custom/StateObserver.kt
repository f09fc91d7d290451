/*
 * Forwards each ChargeRecord emitted for fast payment to the dialog's onFastPayEnabled, null
 * included, so the dialog decides what an absent record means; a registered patch may intercept
 * the call first.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import app.live.recharge2.ChargeRecord
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 快速充值状态观察者
 */
class StateObserver<T>(val fragment: RechargeDialog) : Observer<ChargeRecord?> {
    
    override fun onChanged(record: ChargeRecord?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(record), this, changeQuickRedirect, false, 30952).isSupported) {
            fragment.onFastPayEnabled(record)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
