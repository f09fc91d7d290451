/*
 * Click listener that forwards every click to the recharge dialog's onRetryClick, unless a Robust
 * patch takes over the call.
 */
package app.recharge.custom

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExchangeOwnerClickListener(private val owner: RechargeDialog) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30965).isSupported) {
            return
        }
        owner.onRetryClick()
    }
}
