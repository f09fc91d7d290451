/*
 * Click handler that empties the dialog's amount input by giving it a fresh empty Editable.
 * Nothing happens when the input view is null.
 */
package app.recharge.exchange

import android.text.Editable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 清空输入框按钮点击监听器
 */
class ClearInputClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        // A patch in changeQuickRedirect that handles the click makes isSupported true, and the
        // input keeps its text.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30482).isSupported) {
            return
        }
        panel.getAmountInput()?.setText(Editable.Factory.getInstance().newEditable(""))
    }
}
