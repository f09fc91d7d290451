/*
 * Lets a tap anywhere on the not-remind row flip the dialog's select button, which a radio
 * button's own click cannot uncheck.
 */
package app.live.cashexchange.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadioToggleClickListener(val dialog: CashExchangePayDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30626).isSupported) {
            return
        }
        // Does nothing when the layout has no select button.
        val button = dialog.selectButton ?: return
        val isChecked = button.isChecked
        button.isChecked = !isChecked
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
