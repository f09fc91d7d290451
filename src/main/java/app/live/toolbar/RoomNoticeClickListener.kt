/*
 * Toolbar click handler that opens the landscape room notice dialog for its room and logs an
 * announcement click event. The dialog opens only when the clicked view's context resolves to a
 * FragmentActivity, but the event is sent either way. The event always carries request_page
 * "live_more".
 */
package app.live.toolbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.ContextUtils
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.interactivity.api.IRoomNoticeService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomNoticeClickListener(
        val room: Room?
) : ToolbarListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47451).isSupported) {
            return
        }
        val activity = ContextUtils.getActivity(view?.context)
        if (activity != null && activity is FragmentActivity) {
            ServiceLocator.getService(IRoomNoticeService::class.java).openLandscapeRoomNoticeDialog(activity, room, "", "")
        }
        // A null room leaves anchor_id out entirely rather than sending a placeholder. When the
        // room is present, anchor_id is the room owner's user id.
        val params = HashMap<String, String>()
        if (room != null) {
            params["anchor_id"] = "${room.ownerUserId}"
        }
        params["request_page"] = "live_more"
        EventTracker.getInstance().sendLog(
                "livesdk_live_announcement_click", params
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
