/*
 * Dialog button handler that closes the dialog. Then, if the panel's target user and that user's
 * secUid are both present, it passes the user id and secUid to AnchorEvroNexService.onMessage.
 */
package app.interact.link

import android.content.DialogInterface
import g.a.a.b.a.r.callback.AnchorEvroNexService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserActionClickListener(
    private val panel: FenneVanManageDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 21929).isSupported) {
            return
        }
        // The dismiss happens first, so the dialog closes even when the early returns below skip
        // the service call.
        dialog.dismiss()
        val user = panel.targetUser?.user ?: return
        val secUid = user.secUid ?: return
        AnchorEvroNexService.getService()?.onMessage(user.id, secUid)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
