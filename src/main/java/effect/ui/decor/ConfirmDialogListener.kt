/*
 * Dismisses the dialog, then tells the fragment to act on the confirmation; a null dialog still
 * confirms.
 */
package effect.ui.decor

import android.content.DialogInterface

class ConfirmDialogListener(
    private val fragment: BeautyControlFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.onDialogConfirmed()
    }
}
