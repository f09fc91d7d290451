/*
 * Closes the dialog whichever button was pressed; the which argument is never read.
 */
package app.interact.audience.ui

import android.content.DialogInterface

class DismissDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
