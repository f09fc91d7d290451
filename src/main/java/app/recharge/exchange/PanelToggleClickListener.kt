/*
 * Click handler that either closes the dialog or collapses its content, depending on the content
 * view's vertical offset. A null content view makes the click do nothing.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 面板切换按钮点击监听器（关闭/收起）
 */
class PanelToggleClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30477).isSupported) {
            return
        }
        val view: View = panel.getContentView() ?: return
        // A translationY above 0, for example 120f, dismisses the dialog. A value of 0 or below
        // collapses the content view and hides the protocol instead.
        if (view.getTranslationY() > 0.0f) {
            panel.dismiss()
        } else {
            panel.animateContentView(false)
            panel.setProtocolVisible(false)
        }
    }
}
