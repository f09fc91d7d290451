/*
 * Passes the observed deal list to the dialog's onDealsLoaded as a list of ChargeDeal, after a
 * PatchProxy check that lets a registered patch take over.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import app.live.recharge2.ChargeDeal
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 充值商品列表观察者 2
 */
class ListObserver2<T>(val fragment: RechargeDialog) : Observer<List<*>?> {
    
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(dealList: List<*>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dealList), this, changeQuickRedirect, false, 30961).isSupported) {
            // The safe cast yields null only when the value is not a List; element types are not
            // checked, so an element of the wrong type fails later, when the dialog reads it as a
            // ChargeDeal.
            fragment.onDealsLoaded(dealList as? List<ChargeDeal>)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
