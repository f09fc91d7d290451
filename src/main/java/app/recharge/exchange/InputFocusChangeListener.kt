/*
 * Focus handler for the amount input that moves the dialog between an editing state and a resting
 * state. Gaining focus marks a custom amount as chosen, gives the input container the selected
 * background, expands the content view and shows the protocol. Losing focus restores the normal
 * background, collapses the view and hides the protocol.
 */
package app.recharge.exchange

import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 输入框焦点变化监听器
 */
class InputFocusChangeListener(private val panel: CashExchangeDialog) : View.OnFocusChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 焦点变化回调
     * @param v 焦点变化的View
     * @param hasFocus 是否获得焦点
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v, (if (hasFocus) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                30492
            ).isSupported
        ) {
            return
        }
        
        // 检查兑换信息是否有效
        val exchangeInfo = panel.getViewModel().exchangeInfoLiveData().getValue()
        // With no exchange info, a null exchangeDiamond or -1, focus changes leave the background,
        // layout and protocol untouched.
        if (exchangeInfo?.exchangeDiamond == null || exchangeInfo.exchangeDiamond == -1) {
            return
        }
        
        // Each branch sets the background, animation direction and protocol visibility together,
        // so the three stay consistent for a given focus state.
        if (hasFocus) {
            panel.onCustomDealChosen()
            panel.getInputContainer()?.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_cash_exchange_panel_input_selected))
            panel.animateContentView(true)
            panel.setProtocolVisible(true)
        } else {
            panel.getInputContainer()?.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_cash_exchange_panel_input))
            panel.animateContentView(false)
            panel.setProtocolVisible(false)
        }
    }
}
