/*
 * Cancel button handler for the feedback dialog: it tells the link controller about the cancel if
 * one is set, runs the dialog's cancel handling, then closes the dialog.
 */
package app.live.sytato.pk.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CancelClickListener(private val dialog: FenneVanFeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14066).isSupported) {
            return
        }
        dialog.linkController?.onCancel()
        FenneVanFeedbackDialog.onDialogCancel(dialog)
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
