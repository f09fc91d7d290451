/*
 * Handles the click that asks for a new random match. It sends the same end-click log as
 * QuitClickListener, with action_type set to rematch. It then marks the shared cross-room link
 * data ready with linkState 1 and restarts the AutoMatchManager countdown for the owner's room.
 * Last, it switches the owner's cached views from the waiting panel to the matching panel and
 * shows a loading animation.
 */
package app.live.interact.multianchor

import android.view.View
import android.widget.FrameLayout
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.link.event.ImageLoader
import app.sytato.automatch.AutoMatchManager
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

/**
 * 连线重新匹配
 */
class RematchClickListener constructor(private val owner: RandomRematchView) : View.OnClickListener {
    final override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18951).isSupported) return

        val map = HashMap<String, String?>()
        val viewModel = InteractionViewModel.getOrCreate(owner.mDataCenter, 0L)
        // The entry source comes from the room's InteractionViewModel when one is returned, and
        // falls back to connection_panel otherwise.
        map["enter_from"] = if (viewModel != null) viewModel.pixEnterFrom.value as String? else "connection_panel"
        map["user_id"] = ServiceLocator.getService(IUserService::class.java)!!.user().getCurrentUserId().toString()
        map["action_type"] = "rematch"
        map["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        map["to_user_id"] = LinkCrossRoomDataHolder.getInstance().guestUserId.toString()
        EventTracker.getInstance().sendLog("livesdk_random_connection_passive_end_click", map,
                Room::class.java, EventParams::class.java, LinkCrossRoomDataHolder.getInstance().getLogParams())

        // The holder is updated only after the log is sent, so the logged channel and guest values
        // come from before the rematch.
        LinkCrossRoomDataHolder.getInstance().ready = true
        LinkCrossRoomDataHolder.getInstance().linkState = 1
        // After the countdown starts, the waiting panel is hidden and the matching panel shown.
        // Each cached-view lookup is null-safe, so any view the owner lacks is simply skipped.
        AutoMatchManager.getInstance().startCountdown(owner.mRoom.id, false)

        (owner.getCachedView(R.id.fl_waiting) as FrameLayout?)?.visibility = View.GONE
        (owner.getCachedView(R.id.fl_matching) as FrameLayout?)?.visibility = View.VISIBLE
        (owner.getCachedView(R.id.anim) as HSImageView?)?.let {
            // Loads the rematch loading animation into the anim image view.
            ImageLoader.loadImage(it, "https://cdn.example/obj/live-android/pk_rematch_loading.webp")
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
