/*
 * Opens an EvroNexSettingDialog for the current room, stores it on the fragment as
 * evroNexController, shows it and dismisses hostView.
 */
package app.live.interact.evronex

import android.view.View
import app.core.ServiceLocator
import app.interact.link.EvroNexSettingDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService

class OpenSettingClickListener(
  private val fragment: EvroNexAdminFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val service = ServiceLocator.getService(IRoomService::class.java)
        val room = service.currentRoom
        // Without a current room no settings dialog opens and hostView stays open.
        if (room != null) {
            // If the fragment has no context, controller stays null, so evroNexController is set
            // to null and nothing is shown, yet hostView is still dismissed.
            var controller: EvroNexSettingDialog? = null
            fragment.context?.let {
                // The portrait flag defaults to true both in the lookup and when dataCenter is
                // null.
                controller = EvroNexSettingDialog(
                  room,
                  it,
                  fragment.activity,
                  fragment.isAnchor,
                  fragment.dataCenter?.get("data_is_portrait", true) ?: true,
                  fragment.seatIndex,
                  fragment.dataCenter
                )
            }
            fragment.evroNexController = controller
            fragment.evroNexController?.show()
            fragment.hostView?.dismiss()
        }
        // The guide dot on mTopView is hidden on every click, even when there is no room.
        fragment.mTopView.findViewById<View>(R.id.setting_guide_dot).visibility = View.GONE
    }
}
