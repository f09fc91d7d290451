/*
 * Dismisses the dialog, then calls release on the admin service; without a service, only the
 * dismiss happens.
 */
package app.live.interact.evronex

import android.content.DialogInterface
import g.a.a.b.a.r.callback.AdminEvroNexService

object EndLinkConfirmListener : DialogInterface.OnClickListener {

    override fun onClick(
      dialog: DialogInterface,
      i: Int
    ) {
        dialog.dismiss()
        AdminEvroNexService.getService()?.release()
    }
}
