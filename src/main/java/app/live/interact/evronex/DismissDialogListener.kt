/*
 * A stateless singleton listener that dismisses the dialog for any button index.
 */
package app.live.interact.evronex

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(
      dialog: DialogInterface,
      i: Int
    ) {
        dialog.dismiss()
    }
}
