/*
 * Click handler that dismisses the dialog, unless a patch held in changeQuickRedirect reports the
 * click as handled, in which case the dialog stays open.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭按钮点击监听器
 */
class CloseClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30483).isSupported) {
            return
        }
        panel.dismiss()
    }
}
