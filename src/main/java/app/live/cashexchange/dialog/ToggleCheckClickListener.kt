/*
 * On click, flips the dialog's gift-send toggle, then logs the click with action code 3 and the
 * checked state after the flip.
 */
package app.live.cashexchange.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import recharge.format.ExchangeTracker

class ToggleCheckClickListener(
    val dialog: GiftExchangeDialog,
    val baseId: Long,
    val amount: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 30589).isSupported) {
            return
        }
        // If the toggle button is null, nothing flips and the tracker receives null for the state.
        dialog.toggleBtn?.let {
            it.isChecked = !it.isChecked
        }
        ExchangeTracker.trackExchangePayPopupClick(baseId + amount, amount, dialog.selectedCount, 3, dialog.toggleBtn?.isChecked)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
