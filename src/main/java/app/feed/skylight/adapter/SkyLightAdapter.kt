package app.feed.skylight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.LoadMoreAdapter
import app.live.feed.model2.RoomCard
import com.ss.android.ugc.aweme.R
import live.skylight.list.RoomFollowClickListener
import live.skylight.list.SkylightViewHolder

/**
 * The live rooms of the follow feed's skylight strip: one card per room (the anchor's avatar and
 * name); a tap enters the room. The load-more footer of the base adapter is on unless turned off.
 */
class SkyLightAdapter : LoadMoreAdapter() {

    private val rooms = ArrayList<RoomCard>()

    /** Whether the load-more footer row is shown (the base adapter's flag). */
    var footerVisible: Boolean
        get() = showLoadMore
        set(value) {
            showLoadMore = value
        }

    /** Shows these rooms in place of the earlier ones. */
    fun updateRooms(roomList: List<RoomCard>) {
        rooms.clear()
        rooms.addAll(roomList)
        notifyDataSetChanged()
    }

    override fun getBasicItemCount(): Int = rooms.size

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_follow_feed_live_skylight_list_holder, parent, false)
        return SkylightViewHolder(itemView)
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SkylightViewHolder) {
            return
        }
        val item = rooms[position]
        holder.room = item.data
        val user = item.userInfo
        holder.nameView?.text = user?.nickName.orEmpty()
        val avatarUrl = user?.avatarThumb?.urls?.firstOrNull()
        if (avatarUrl != null) {
            holder.avatar?.setImageURI(avatarUrl)
        }
        holder.rootView?.let { root ->
            root.setOnClickListener(RoomFollowClickListener(root, holder, item))
        }
    }
}
