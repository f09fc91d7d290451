/*
 * Handles a seat-setting click for the fragment's seatIndex in one of two ways. When custom
 * positions are enabled and the user is the anchor, it opens EditSytatoPositionDialog for that
 * seat, dismisses hostView and reports a seat-name edit. Otherwise, it calls onUserKicked on the
 * anchor service with seatIndex, dismisses hostView, and sends a tracking event carrying the
 * scene, play type, seat number and seat name.
 */
package app.live.interact.evronex

import android.view.View
import app.live.sytato.pk.dialog.EditSytatoPositionDialog
import app.live.linkstats.CustomPositionChecker
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.link.event.LinkLogger
import app.live.guest.connection.log.SeatNameLogger
import app.live.stats.EventTracker
import g.a.a.b.a.r.callback.AnchorEvroNexService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.util2.LiveUtils

class InviteSeatSettingClickListener(
  private val fragment: EvroNexAdminFragment,
  private val seatViewModel: LiveRoomViewModel?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CustomPositionChecker.isCustomPositionEnabled() && fragment.isAnchor) {
            EditSytatoPositionDialog(
              fragment.context!!,
              fragment.seatIndex,
              seatViewModel?.currentRoom?.value as Room?,
              false
            )
                .show()
            fragment.hostView?.dismiss()
            SeatNameLogger.reportSeatNameEdit(
              if (KtvLinkHelper.isSceneTypeTwelve()) {
                  fragment.seatIndex
              } else {
                  fragment.seatIndex + 1
              }
            )
        } else {
            AnchorEvroNexService.getService()?.onUserKicked(fragment.seatIndex.toLong())
            fragment.hostView?.dismiss()
            val extra =
              (LiveUtils.singletonMap("live_type", "video_live") as HashMap<String, String>).apply {
                  // The function type is added only when the sub-scene and its current scene are
                  // both present.
                  seatViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                      LinkLogger.putFunctionType(
                        this,
                        it.scene
                      )
                  }
                  LinkLogger.putPlayType(this)
                  // seat_num is always seatIndex + 1 here, whatever the scene type; for example,
                  // seatIndex 0 logs "1".
                  put("seat_num", (fragment.seatIndex + 1).toString())
                  // seat_name comes from the first applyList entry whose position equals
                  // seatIndex; a null name becomes an empty string, and no matching entry leaves
                  // the key out.
                  AnchorEvroNexService.getService()?.linkUserInfoCenter?.applyList?.firstOrNull {
                      it.position == fragment.seatIndex
                  }?.let {
                      put("seat_name", it.activeName ?: "")
                  }
                  put("setting_page", "invite_setting")
              }
            EventTracker.getInstance()
              .sendLog("livesdk_anchor_audience_connection_seat_setting_click", extra, Room::class.java)
        }
    }
}
