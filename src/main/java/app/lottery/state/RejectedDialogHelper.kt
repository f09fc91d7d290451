/*
 * Shows the reject reason in an alert: OK goes to the redirect listener, and cancel only closes
 * the dialog.
 */
package app.lottery.state

import android.app.AlertDialog
import android.content.Context
import kotlin.jvm.internal.Ref

object RejectedDialogHelper {

    fun showRejectedDialog(context: Context, rejectInfo: LotteryRejectInfo) {
        // The OK listener needs a dismiss action before the dialog exists. The Ref starts as a
        // no-op and is replaced once the dialog has been created.
        val dismiss = Ref.ObjectRef<() -> Unit>()
        dismiss.element = {}
        val dialog = AlertDialog.Builder(context)
            .setMessage(rejectInfo.reason)
            .setPositiveButton(android.R.string.ok, LotteryRedirectClickListener(rejectInfo, context, dismiss))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dismiss.element = { dialog.dismiss() }
        dialog.show()
    }
}
