/*
 * Handles the positive button of a standard DialogInterface send alert. It asks the panel's view
 * model to send the fast gift, dismisses the dialog, marks the send confirmed and reports a
 * "confirm" click with the captured log id, position and source.
 */
package live.gift.fastgift

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmDialogListener(val panel: FastGiftView, val logId: Long, val position: Int, val source: String) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val arrayOfObject = arrayOfNulls<Any>(2)
        arrayOfObject[0] = dialog
        arrayOfObject[1] = which
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61603).isSupported) {
            return
        }
        // The send is requested before the dialog closes, and the confirmed flag is set only after
        // both.
        panel.viewModel.sendFastGift()
        dialog!!.dismiss()
        panel.viewModel.setSendConfirmed(true)
        GiftAlertStats.reportSendAlertClick(logId, position, source, "convenient", "confirm")
    }
}
