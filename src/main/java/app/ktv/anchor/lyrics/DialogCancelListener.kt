/*
 * Dismisses the clicked dialog, and does nothing when the dialog reference is null.
 */
package app.ktv.anchor.lyrics

import android.content.DialogInterface

internal object DialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
