/*
 * Handles the other exchange popup button, logged with action code 2. It reports success straight
 * to the callback without creating an order, then saves the gift-send checkbox state and dismisses
 * the dialog.
 */
package app.live.cashexchange.dialog

import android.view.View
import app.recharge.contract.LoadListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import recharge.format.ExchangeTracker

class ExchangeOrderClickListener(
    val dialog: GiftExchangeDialog,
    val baseId: Long,
    val amount: Long,
    val callback: LoadListener?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 30587).isSupported) {
            return
        }
        ExchangeTracker.trackExchangePayPopupClick(baseId + amount, amount, dialog.selectedCount, 2, dialog.toggleBtn?.isChecked)
        // Success is signalled before the dialog closes; a null callback is simply skipped.
        callback?.onSuccess()
        GiftExchangeDialog.saveGiftSendChecked(dialog)
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
