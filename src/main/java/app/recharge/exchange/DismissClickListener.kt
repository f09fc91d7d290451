/*
 * Click handler that refreshes the dialog's balance tip through updateBalanceTip. A patch in
 * changeQuickRedirect that handles the click skips the refresh.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后调用 updateBalanceTip 的监听器
 */
class DismissClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30474).isSupported) {
            return
        }
        panel.updateBalanceTip()
    }
}
