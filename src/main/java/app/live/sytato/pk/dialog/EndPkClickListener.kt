/*
 * Handles the end button of the cancel-match dialog. It first reports a match cancel from the pop
 * window, then either withdraws a sent PK invitation or restarts random matching, depending on the
 * cross-room mode.
 */
package app.live.sytato.pk.dialog

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.pk.report.PkPopReporter
import live.base.robust.link.LinkCrossRoomDataHolder
import sytato.battle.automatch.LinkAutoMatchManager

class EndPkClickListener(val dialog: PkCancelMatchDialog2) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 13880).isSupported
    ) {
      return
    }

    // Without a current room, nothing is reported or cancelled.
    val room = dialog.room ?: return
    PkPopReporter(true, room, LinkCrossRoomDataHolder.getInstance()).reportMatchCancel("pop_window")

    // mode 0 is the invite mode
    if (LinkCrossRoomDataHolder.getInstance()
        .mode == 0
    ) {
      val holder =
        LinkCrossRoomDataHolder.getInstance()
      val anchorRoom = holder.room ?: return
      val matchManager = dialog.matchManager ?: return
      // This invite branch leaves the dialog open. It needs both the holder's room and the
      // dialog's match manager, and an owner with no secUid is sent as an empty string.
      matchManager.sendCancelInvite(
        holder.channelId,
        anchorRoom.id,
        anchorRoom.ownerUserId,
        anchorRoom.owner?.secUid ?: "",
        0,
        "click_item_cancel"
      )
    } else {
      LinkAutoMatchManager.getInstance().restartMatch()
      dialog.dismiss()
    }
  }

  companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
