/*
 * Dismisses the clicked dialog whatever button was pressed; here the dialog parameter is non-null.
 */
package app.ktv.anchor.lyrics

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
