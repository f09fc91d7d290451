/*
 * Reports a cancel when the dialog closes, unless a confirm or cancel result was already sent for
 * it.
 */
package app.bridge.handler

import android.content.DialogInterface

class DialogDismissListener(
    val dialog: CheckboxAlertDialogHandler
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        if (!dialog.resultReported) {
            CheckboxAlertDialogHandler.reportCancel(dialog)
        }
    }
}
