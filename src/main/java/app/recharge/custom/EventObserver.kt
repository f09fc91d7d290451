/*
 * Delivers each PageEvent from the exchange flow to the dialog's onExchangeResult without
 * filtering, so null events reach it too; a patch registered in changeQuickRedirect may take over
 * the call instead.
 */
package app.recharge.custom

import androidx.lifecycle.Observer
import app.recharge.exchange5.PageEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 兑换结果观察者
 */
class EventObserver<T>(val fragment: RechargeDialog) : Observer<PageEvent?> {
    
    override fun onChanged(event: PageEvent?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 30964).isSupported) {
            fragment.onExchangeResult(event)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
