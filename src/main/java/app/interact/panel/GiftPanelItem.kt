/*
 * Panel entry with fixed title and icon resources and no state of its own; a click calls the
 * listener's onSendGift and nothing else.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.renberex.R

internal class GiftPanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_send_gift)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_room_gift
    }

    override fun onItemClick(view: View) {
        action.onSendGift()
    }
}
