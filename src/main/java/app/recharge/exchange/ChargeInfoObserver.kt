/*
 * LiveData observer that forwards each StateBean, null included, to the dialog's handlePayState so
 * it can react to the payment state.
 */
package app.recharge.exchange

import androidx.lifecycle.Observer
import app.live.cashexchange.state.StateBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 状态变更观察者
 */
class ChargeInfoObserver<T>(private val panel: CashExchangeDialog) : Observer<T?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 数据变更回调
     * @param value 变更的数据
     */
    override fun onChanged(value: T?) {
        // The cast to StateBean? runs first, so other data throws ClassCastException; if a patch
        // in changeQuickRedirect handles the call, isSupported is true and handlePayState is
        // skipped.
        val isSupported = PatchProxy.proxy(
            arrayOf<Any?>(value as StateBean?),
            this,
            changeQuickRedirect,
            false,
            30478
        ).isSupported
        
        if (!isSupported) {
            panel.handlePayState(value as StateBean?)
        }
    }
}
