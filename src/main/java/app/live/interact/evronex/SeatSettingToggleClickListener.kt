/*
 * Calls onUserKicked on the guest service with a seat number derived from fragment.seatIndex, then
 * dismisses hostView.
 */
package app.live.interact.evronex

import android.view.View
import app.live.room.LiveRoomViewModel
import g.a.a.b.a.r.callback.GuestEvroNexService

class SeatSettingToggleClickListener(
  private val fragment: EvroNexAdminFragment,
  private val seatViewModel: LiveRoomViewModel?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // In scene 12, seatIndex is passed as it stands; in any other or unknown scene, seatIndex
        // + 1 is passed, so 3 becomes 4.
        if (seatViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 12) {
            GuestEvroNexService.getService()?.onUserKicked(fragment.seatIndex.toLong())
        } else {
            GuestEvroNexService.getService()?.onUserKicked((fragment.seatIndex + 1).toLong())
        }
        fragment.hostView?.dismiss()
    }
}
