/*
 * Click handler that closes the feedback dialog the same way cancelling does: it notifies any link
 * controller, runs the dialog's cancel hook, then dismisses.
 */
package app.live.sytato.pk.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class DismissClickListener(private val dialog: FenneVanFeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14064).isSupported) {
            return
        }
        // A null controller is skipped, but the cancel hook and dismiss still run.
        dialog.linkController?.onCancel()
        FenneVanFeedbackDialog.onDialogCancel(dialog)
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
