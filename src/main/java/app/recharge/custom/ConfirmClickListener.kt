/*
 * Handles taps on the confirm button: it returns early when a registered patch takes the call, and
 * otherwise starts payment through the dialog's handlePay.
 */
package app.recharge.custom

import android.view.View
import app.common.util.ClickUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 确认按钮点击监听器
 */
class ConfirmClickListener(val fragment: RechargeDialog) : View.OnClickListener {
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30956).isSupported) {
            return
        }
        // Clicks that ClickUtils.isFastClick flags are dropped, so only the clicks it passes reach
        // handlePay.
        if (!ClickUtils.isFastClick()) {
            fragment.handlePay()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
