/*
 * Negative-button handler that only dismisses the dialog; a null dialog is ignored.
 */
package effect.ui.decor

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
