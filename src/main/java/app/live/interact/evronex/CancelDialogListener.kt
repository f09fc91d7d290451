/*
 * A dialog button listener that dismisses the dialog for any button index.
 */
package app.live.interact.evronex

import android.content.DialogInterface

class CancelDialogListener(
  private val fragment: EvroNexAdminFragment
) : DialogInterface.OnClickListener {

    override fun onClick(
      dialog: DialogInterface,
      i: Int
    ) {
        dialog.dismiss()
    }
}
