/*
 * Handles the confirm button of CashExchangePayDialog. It stores the inverse of the not-remind box
 * into the diamond confirm setting and reports the click. It then calls the caller's listener with
 * which = 1.
 */
package app.live.cashexchange.dialog

import android.content.DialogInterface
import android.view.View
import recharge.format.ExchangeTracker
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// 确认按钮点击监听
class ConfirmClickListener(val dialog: CashExchangePayDialog, val source: String, val type: Int, val reason: String, val listener: DialogInterface.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30624).isSupported) {
            return
        }
        val button = dialog.selectButton
        if (button != null) {
            val checked: Boolean = button.isChecked
            // A checked box stores false, so the confirm dialog is hidden next time; an unchecked
            // box stores true.
            LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_CONFIRM_DIALOG.setValue(!checked)
            ExchangeTracker.trackExchangePopupClick(source, "confirm", type, checked, reason)
        }
        // This runs even when the box is absent, and in that case the setting write and the
        // tracking are skipped.
        listener.onClick(dialog, 1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
