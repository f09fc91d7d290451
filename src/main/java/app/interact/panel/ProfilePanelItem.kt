/*
 * Panel entry with fixed title and icon resources and no state of its own; each click is forwarded
 * unchanged to the listener's onShowProfile.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.renberex.R

internal class ProfilePanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_live_radio_interact_show_profile)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_room_profile
    }

    override fun onItemClick(view: View) {
        action.onShowProfile()
    }
}
