/*
 * A shared dialog button listener that only dismisses the dialog it was clicked in.
 */
package app.carplay.setting.ui

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
