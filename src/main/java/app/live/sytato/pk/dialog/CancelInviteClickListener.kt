/*
 * Handles a tap on the cancel-invite button of PkInviteDialog2. It reports the cancel first. If
 * the shared holder's mode is 0, it sends a cancel-invite request for the invited room through the
 * dialog's pkManager. Otherwise it restarts auto matching and closes the dialog.
 */
package app.live.sytato.pk.dialog

import android.view.View
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.pk.report.PkPopReporter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import sytato.battle.automatch.LinkAutoMatchManager

class CancelInviteClickListener(hostFragment: PkInviteDialog2) : View.OnClickListener {
    val hostFragment: PkInviteDialog2
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.hostFragment = hostFragment
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 13898).isSupported) {
            return
        }
        // Without a current room, nothing is reported or cancelled.
        val room: Room = hostFragment.currentRoom ?: return
        PkPopReporter(true, room, LinkCrossRoomDataHolder.getInstance()).reportMatchCancel("pop_window")
        // In mode 0 the dialog is not dismissed here, and a null target room ends the tap after
        // the report. Any other mode restarts matching.
        if (LinkCrossRoomDataHolder.getInstance().mode == 0) {
            val holder = LinkCrossRoomDataHolder.getInstance()
            val target = holder.room
            if (target == null) {
                return
            }
            val pkContext = hostFragment.pkManager
            pkContext?.sendCancelInvite(
                holder.startTime,
                target.id,
                target.ownerUserId,
                target.owner?.secUid ?: "",
                0,
                "click_item_cancel"
            )
        } else {
            LinkAutoMatchManager.getInstance().restartMatch()
            hostFragment.dismiss()
        }
    }
}
