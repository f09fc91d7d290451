package app.live.interact.evronex

import android.content.DialogInterface

class KickOutConfirmListener(
  private val fragment: EvroNexAdminFragment
) : DialogInterface.OnClickListener {

    override fun onClick(
      dialog: DialogInterface,
      i: Int
    ) {
        // The dialog is closed before the close report and exit begin.
        dialog.dismiss()
        fragment.onLinkOver()
    }
}
