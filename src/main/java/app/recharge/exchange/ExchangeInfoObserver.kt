/*
 * LiveData observer that passes each ExchangeInfo, null included, to the dialog's
 * updateExchangeInfo. The other listeners later read this same exchange info from the view model.
 */
package app.recharge.exchange

import androidx.lifecycle.Observer
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 兑换信息变更观察者
 */
class ExchangeInfoObserver<T>(private val panel: CashExchangeDialog) : Observer<T?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 数据变更回调
     * @param value 变更的数据
     */
    override fun onChanged(value: T?) {
        // Casting to ExchangeInfo? throws for any other data type; if a patch handles the call,
        // isSupported is true and updateExchangeInfo is skipped.
        val isSupported = PatchProxy.proxy(
            arrayOf<Any?>(value as ExchangeInfo?),
            this,
            changeQuickRedirect,
            false,
            30479
        ).isSupported
        
        if (!isSupported) {
            panel.updateExchangeInfo(value as ExchangeInfo?)
        }
    }
}
