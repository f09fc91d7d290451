/*
 * Click handler that fills the amount input with the exchangeable diamond count from the view
 * model's exchange info, then expands the content view and shows the protocol. The click is
 * recorded with ExchangeTracker for the dialog's request page whether or not the input was filled.
 */
package app.recharge.exchange

import android.text.Editable
import android.view.View
import recharge.format.ExchangeTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 将可兑换钻石数填入输入框的点击监听器
 */
class ExchangeClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30484).isSupported) {
            return
        }
        
        // 检查兑换信息是否有效
        val exchangeInfo = panel.getViewModel().exchangeInfoLiveData().getValue()
        // Both null and -1 mean there is no usable amount. For example, exchangeDiamond 500 writes
        // "500" into the input, while -1 leaves the input and layout unchanged.
        if (exchangeInfo?.exchangeDiamond != null && exchangeInfo.exchangeDiamond != -1) {
            // Re-reads the LiveData value instead of reusing exchangeInfo; the empty-string
            // fallback covers a null read.
            panel.getAmountInput()?.setText(
                Editable.Factory.getInstance().newEditable(
                    panel.getViewModel().exchangeInfoLiveData().getValue()?.exchangeDiamond?.toString() ?: ""
                )
            )
            panel.animateContentView(true)
            panel.setProtocolVisible(true)
        }
        
        // 跟踪兑换操作
        ExchangeTracker.onExchangeClick(panel.getRequestPage())
    }
}
