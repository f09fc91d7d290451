/*
 * Handles a dialog button click. It closes the dialog, then asks GuestEvroNexService to set a
 * value chosen from the panel's requestPage visible, and logs a guest connection break for that
 * page.
 */
package app.interact.link

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.link.event.LinkLogger

class ChangeSeatPositionClickListener(
    private val panel: FenneVanManageDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 21931).isSupported) {
            return
        }
        dialog.dismiss()
        // getService() may return null, and then nothing is set; any requestPage other than bottom
        // or seat, null included, maps to 200.
        GuestEvroNexService.getService()?.setVisible(
            when (panel.requestPage) {
                "bottom" -> 202
                "seat" -> 201
                else -> 200
            }, true
        )

        LinkLogger.logGuestConnectionBreak(panel.requestPage, null, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
