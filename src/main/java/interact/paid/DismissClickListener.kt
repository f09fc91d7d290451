/*
 * Shared dialog listener that only dismisses the dialog, whichever button was pressed.
 */
package interact.paid

import android.content.DialogInterface

object DismissClickListener:DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
