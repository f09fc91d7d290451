/*
 * LiveData observer that hands each new list of Long values, which may be null, to the custom
 * recharge dialog as its suggestion deals.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ListObserver<T>(private val host: CustomRechargeDialog) : Observer<Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(value: Any?) {
        // Unchecked cast: the element type is not verified here.
        val list = value as List<Long>?
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 30906).isSupported) {
            return
        }
        host.setSuggestionDeals(list)
    }
}
