/*
 * Confirm handler for the disconnect prompt: closes the dialog, clears the guest service nickname
 * if an instance exists, and logs a connection break with the stored break page.
 */
package app.interact.audiencewait

import android.content.DialogInterface
import app.link.event.LinkLogger
import g.a.a.b.a.r.callback.InteractGuestService
import live.base.robust.LinkInRoomDataHolder

object DisconnectClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, id: Int) {
        di.dismiss()
        val guestService = InteractGuestService.provider.getInstance()
        guestService?.setNickname("")
        val source = LinkInRoomDataHolder.inst().breakPage
        LinkLogger.logGuestConnectionBreak(source, null, null)
    }
}
