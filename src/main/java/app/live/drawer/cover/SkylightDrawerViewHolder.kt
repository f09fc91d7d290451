/*
 * Rebuilds the row on every bind with one fixed-size avatar per room, and posts an
 * ActivityJumpRequest on the event bus when an avatar is tapped.
 */
package app.live.drawer.cover

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.util.ImageLoader
import app.events.EventBus
import app.live.layout4.BaseViewHolder
import app.live.seat.ActivityJumpRequest
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The skylight row of the drawer (layout garvinia_feed_item_skylight_group): the avatars of the
 * owners of the rooms FeedViewModel2 gathered into the item's skylight list, in a row. A tap on
 * an avatar opens that room.
 */
class SkylightDrawerViewHolder(itemView: View, val parent: ViewGroup?) : BaseViewHolder<FeedItem>(itemView) {

    val container: LinearLayout? = itemView.findViewById(R.id.skylight_list_holder_root_view)

    override fun bind(data: FeedItem?, position: Int) {
        val row = container ?: return
        // Old avatars are removed first, so a recycled holder never keeps the previous item's
        // avatars; a null item or list leaves the row empty.
        row.removeAllViews()
        val rooms = data?.skylightList ?: return
        // Converts 56 dp to pixels; for example, density 3.0 gives 168 px avatars with a 42 px end
        // margin.
        val size = (itemView.resources.displayMetrics.density * 56).toInt()
        for (room in rooms) {
            val avatar = HSImageView(itemView.context)
            ImageLoader.displayModel(avatar, room.owner?.avatarThumb)
            avatar.setOnClickListener { openRoom(data, room) }
            row.addView(avatar, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
        }
    }

    /**
     * The jump request carries the room and owner ids, the item's log_pb, and "skylight" as the
     * enter method, both in the extras and on the request itself.
     */
    private fun openRoom(item: FeedItem, room: Room) {
        val extras = Bundle()
        extras.putString("enter_from_merge", "live")
        extras.putString("enter_method", "skylight")
        extras.putLong("anchor_id", room.ownerUserId)
        extras.putString("log_pb", item.logPb)
        val request = ActivityJumpRequest(room.id, "live", extras)
        request.ownerId = room.ownerUserId
        request.enterMethod = "skylight"
        EventBus.getInstance().post(request)
    }
}
