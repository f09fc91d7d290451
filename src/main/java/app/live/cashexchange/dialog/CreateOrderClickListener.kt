/*
 * Handles the pay button of the gift exchange dialog. It logs the click with action code 1 and the
 * toggle state, then saves the gift-send checkbox state. It then asks the dialog to create an
 * order for the amount, passing the callback on, and dismisses the dialog.
 */
package app.live.cashexchange.dialog

import android.view.View
import app.recharge.contract.LoadListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import recharge.format.ExchangeTracker

class CreateOrderClickListener(
    val dialog: GiftExchangeDialog,
    val baseId: Long,
    val amount: Long,
    val callback: LoadListener?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When the Robust patch proxy reports this call as handled, the normal click handling is
        // skipped.
        if(PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 30588).isSupported) {
            return
        } else {
            // The first tracked value is baseId plus amount; for example, baseId 100 and amount 60
            // gives 160.
            ExchangeTracker.trackExchangePayPopupClick(
                baseId + amount,
                amount,
                this.dialog.selectedCount,
                1,
                this.dialog.toggleBtn?.isChecked
            )
            GiftExchangeDialog.saveGiftSendChecked(this.dialog)
            this.dialog.createOrder(this.amount, callback)
            this.dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
