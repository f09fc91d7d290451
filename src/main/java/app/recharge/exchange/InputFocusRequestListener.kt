/*
 * Click handler that moves focus to the amount input, expands the content view and shows the
 * protocol. It does this only when exchange info has a usable exchangeDiamond.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 输入框焦点请求监听器
 */
class InputFocusRequestListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30491).isSupported) {
            return
        }
        
        // 检查兑换信息是否有效
        val exchangeInfo = panel.getViewModel().exchangeInfoLiveData().getValue()
        // An exchangeDiamond that is null or -1 makes the click do nothing; for example, -1 keeps
        // focus where it is and the layout unchanged.
        if (exchangeInfo?.exchangeDiamond != null && exchangeInfo.exchangeDiamond != -1) {
            panel.getAmountInput()?.requestFocus()
            panel.animateContentView(true)
            panel.setProtocolVisible(true)
        }
    }
}
