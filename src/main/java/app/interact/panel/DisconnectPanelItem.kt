/*
 * Panel entry with a fixed title and icon resource; its click only forwards to the listener's
 * onDisconnect, and it keeps no state of its own.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.renberex.R

internal class DisconnectPanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_live_interact_disconnect)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_room_disconnect
    }

    override fun onItemClick(view: View) {
        action.onDisconnect()
    }
}
