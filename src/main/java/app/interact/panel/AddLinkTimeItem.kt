/*
 * Panel entry that shows the add-link-time icon and title; a tap only calls action.onHide().
 */
package app.interact.panel

import android.view.View
import com.bytedance.android.live.renberex.R
import app.common.util.ResUtil

class AddLinkTimeItem(action: PanelActionListener) : PanelItem(action) {
    override fun getIconResId(): Int = R.drawable.garvinia_icon_talk_room_add_link_time

    override fun getTitle(): String =
        ResUtil.getString(R.string.garvinia_live_radio_interact_add_link_time_item)

    /**
     * No request is made here; closing the panel is the whole effect.
     */
    override fun onItemClick(v: View) {
        action.onHide()
    }

}
