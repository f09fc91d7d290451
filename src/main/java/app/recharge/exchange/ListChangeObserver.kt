/*
 * LiveData observer that forwards each list, null included, to the dialog's updateDealList as a
 * mutable list of ChargeDeal.
 */
package app.recharge.exchange

import androidx.lifecycle.Observer
import app.live.recharge2.ChargeDeal
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 列表变更观察者
 */
class ListChangeObserver<T>(private val panel: CashExchangeDialog) : Observer<T?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 数据变更回调
     * @param value 变更的数据
     */
    override fun onChanged(value: T?) {
        // The List<*>? cast throws for non-list data; the later cast to MutableList<ChargeDeal>?
        // does not check element types. If a patch handles the call, isSupported is true and the
        // deal list is not updated.
        val isSupported = PatchProxy.proxy(
            arrayOf<Any?>(value as List<*>?),
            this,
            changeQuickRedirect,
            false,
            30473
        ).isSupported
        
        if (!isSupported) {
            panel.updateDealList(value as MutableList<ChargeDeal>?)
        }
    }
}
