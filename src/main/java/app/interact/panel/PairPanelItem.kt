/*
 * Panel entry whose click first sends a pairing-icon click event, then calls the listener's
 * onPair, so the event always goes out before the listener acts. The event carries the current
 * room id and its owner's id, fixed live and function types, and whatever fields putPlayType adds.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import app.link.event.LinkLogger
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.R
import java.util.HashMap

internal class PairPanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_live_interact_pair)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_interact_pair
    }

    override fun onItemClick(view: View) {
        val map = HashMap<String, String>()
        val viewModel = LiveRoomViewModel.getOrCreate()
        val room = viewModel?.currentRoom?.value
        val user = room?.owner
        // When there is no view model, room or owner, java.lang.String.valueOf receives null and
        // the field holds the text "null"; the click is not skipped.
        map.put("anchor_id", java.lang.String.valueOf(user?.id))
        map.put("room_id", java.lang.String.valueOf(room?.id))
        map.put("live_type", "video_live")
        map.put("function_type", "party")
        LinkLogger.putPlayType(map)
        EventTracker.getInstance().sendLog("livesdk_date_pairing_icon_click", map)
        action.onPair()
    }
}
