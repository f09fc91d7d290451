package app.interact.audiencewait

import android.content.DialogInterface
import app.live.guest.connection.log.GuestConnectionLogger
import g.a.a.b.a.r.callback.InteractGuestService
import live.base.robust.LinkInRoomDataHolder

object DisconnectClickListener : DialogInterface.OnClickListener {

    /**
     * Dismisses first, then clears the guest nickname and logs the break page.
     */
    override fun onClick(di: DialogInterface, id: Int) {
        di.dismiss()
        // A missing service skips only the nickname reset, and the break event is still reported.
        val guestService = InteractGuestService.service()
        guestService?.setNickname("")
        val source = LinkInRoomDataHolder.inst().breakPage
        GuestConnectionLogger.reportGuestConnectionBreakEvent(source)
    }
}
