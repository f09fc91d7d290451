/*
 * Refreshes the dialog's pay button through updatePayButtonFromDeal whenever exchange-rate info is
 * emitted. The ExchangeInfo value itself is ignored, and only its arrival triggers the refresh. A
 * registered patch can intercept the call first.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 汇率信息观察者
 */
class ExchangeInfoObserver<T>(val fragment: RechargeDialog) : Observer<ExchangeInfo?> {
    
    override fun onChanged(exchangeInfo: ExchangeInfo?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(exchangeInfo), this, changeQuickRedirect, false, 30953).isSupported) {
            fragment.updatePayButtonFromDeal()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
