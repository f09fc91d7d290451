/*
 * Handles the cancel button of the fast-gift send alert. It closes the dialog and records a
 * "cancel" click, tagged "convenient", with the log id, position and source captured at
 * construction.
 */
package live.gift.fastgift

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelDialogListener(val logId: Long, val position: Int, val source: String) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val arrayOfObject = arrayOfNulls<Any>(2)
        arrayOfObject[0] = dialog
        arrayOfObject[1] = which
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61604).isSupported) {
            return
        }
        // Dismissal comes before the report, so the dialog closes even if reporting throws.
        dialog!!.dismiss()
        GiftAlertStats.reportSendAlertClick(logId, position, source, "convenient", "cancel")
    }
}
