/*
 * Handles the cancel button of CashExchangePayDialog. It turns the diamond confirm setting back on
 * and reports the click with the not-remind box state when that box exists. It then calls the
 * caller's listener with which = 2.
 */
package app.live.cashexchange.dialog

import android.content.DialogInterface
import android.view.View
import recharge.format.ExchangeTracker
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener(val dialog: CashExchangePayDialog, val source: String, val type: Int, val reason: String, val listener: DialogInterface.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30625).isSupported) {
            return
        }
        // This is set to true whatever the box shows, so cancelling undoes an opt-out stored by an
        // earlier confirm.
        LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_CONFIRM_DIALOG.setValue(true)
        val button = dialog.selectButton
        if (button != null) {
            val checked: Boolean = button.isChecked
            ExchangeTracker.trackExchangePopupClick(source, "cancel", type, checked, reason)
        }
        listener.onClick(dialog, 2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
