/*
 * Handles the click that ends a random connection. It first sends an end-click log built from the
 * entry source, current user, channel and guest. It then posts the multi-state change event and
 * clears the shared cross-room link data. RematchClickListener sends the same log and differs only
 * in action_type and in what follows.
 */
package app.live.interact.multianchor

import android.view.View
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.events.ViewLayout
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

/**
 * 连线结束
 */
class QuitClickListener constructor(private val owner: RandomRematchView) : View.OnClickListener {
    final override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18952).isSupported) return

        val map = HashMap<String, String?>()
        val viewModel = InteractionViewModel.getOrCreate(owner.mDataCenter, 0L)
        // The entry source comes from the room's InteractionViewModel when one is returned, and
        // falls back to connection_panel otherwise.
        map["enter_from"] = if (viewModel != null) viewModel.pixEnterFrom.value as String? else "connection_panel"
        // The non-null assertion throws when no IUserService is registered, which aborts the click
        // before any log or state change.
        map["user_id"] = ServiceLocator.getService(IUserService::class.java)!!.user().getCurrentUserId().toString()
        map["action_type"] = "quit"
        map["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        map["to_user_id"] = LinkCrossRoomDataHolder.getInstance().guestUserId.toString()
        EventTracker.getInstance().sendLog("livesdk_random_connection_passive_end_click", map,
                Room::class.java, EventParams::class.java, LinkCrossRoomDataHolder.getInstance().getLogParams())

        val viewEvent = ViewLayout()
        viewEvent.x = 2
        viewEvent.tag = false
        owner.mDataCenter.put("cmd_multi_state_change", viewEvent)
        // The log map has already copied channelId and guestUserId to strings, so clearing and
        // resetting the holder here cannot blank the logged values.
        LinkCrossRoomDataHolder.getInstance().ready = false
        LinkCrossRoomDataHolder.getInstance().reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
