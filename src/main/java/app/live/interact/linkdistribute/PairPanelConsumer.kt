/*
 * Handles the pairing panel's page response. When the page carries at least one user, it shows the
 * list, hides the empty view, loads the users into the panel's adapter and refreshes it. With no
 * users it leaves the panel's views as they are, so whatever the panel already showed stays
 * visible. It then always sends a panel-show tracking event with the anchor, the room and the pair
 * count.
 */
package app.live.interact.linkdistribute

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.live.stats.EventTracker
import live.util2.LiveUtils
import app.link.event.LinkLogger
import app.sytato.platform.model.GuestRolePage
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.HashMap

class PairPanelConsumer<T>(val room: Room, val panel: PairDialog) : Consumer<ApiResponse<GuestRolePage>> {

    override fun accept(guestRolePageApiResponse: ApiResponse<GuestRolePage>) {
        if (PatchProxy.proxy(arrayOf(guestRolePageApiResponse), this, changeQuickRedirect, false, 27218).isSupported) {
            return
        }
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) <= 0. Null data, a
        // null list and an empty list all count as empty.
        val isEmpty: Boolean = guestRolePageApiResponse.data == null || guestRolePageApiResponse.data?.users == null || guestRolePageApiResponse.data?.users?.size ?: 0 <= 0
        if (!isEmpty) {
            val pairUserList = panel.findViewById<RecyclerView>(R.id.rv_pair_user_list)
            pairUserList.visibility = View.VISIBLE
            val emptyView = panel.findViewById<LinearLayout>(R.id.empty)
            emptyView.visibility = View.GONE
            // The adapter's setItems does not notify the RecyclerView, which is why
            // notifyDataSetChanged follows right after it.
            panel.adapter.setItems(guestRolePageApiResponse.data?.users?:emptyList())
            panel.adapter.notifyDataSetChanged()
        }


        val eventParams = HashMap<String, String>()
        eventParams["anchor_id"] = room.owner?.id.toString()
        LiveUtils.putRoomAndLiveType(room, eventParams, "room_id", "live_type", "video_live")
        eventParams["function_type"] = "party"
        // When data or users is null, this puts the text "null" in the event instead of a count.
        eventParams["pair_cnt"] = guestRolePageApiResponse.data?.users?.size.toString()
        LinkLogger.putPlayType(eventParams)
        EventTracker.getInstance().sendLog("livesdk_date_pairing_panel_show", eventParams)
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
