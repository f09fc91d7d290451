/*
 * Panel entry with fixed title and icon resources that keeps no state; each click is passed
 * straight to the listener's onFollow.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.renberex.R

internal class FollowPanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_follow_label_someone)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_room_follow
    }

    override fun onItemClick(view: View) {
        action.onFollow()
    }
}
