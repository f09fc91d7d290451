/*
 * Click handler that asks the dialog to refresh its balance tip. Its body matches
 * DismissClickListener and RetryClickListener except for the number passed to PatchProxy.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后调用 updateBalanceTip 的监听器
 */
class ConfirmClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30476).isSupported) {
            return
        }
        panel.updateBalanceTip()
    }
}
