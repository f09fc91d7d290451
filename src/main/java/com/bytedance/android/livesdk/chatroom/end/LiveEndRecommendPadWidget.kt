/*
 * Shows the end-of-live recommended rooms as a grid of fixed-size cards, reusing the base
 * recommend widget's title and containers. onInit must run first, because it fills the lateinit
 * recycler view that showRooms, updateLayoutManager and onReleaseData all use. showRooms hides the
 * base containers and sizes the grid through updateLayoutManager. It then hands the room list to a
 * new RoomAdapter, whose view holders bind each Room's owner nickname, cover and cover overlay.
 * updateLayoutManager runs again on every configuration change, so the column count and grid
 * height follow the device type.
 */
package com.bytedance.android.livesdk.chatroom.end

import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.end.RecommendClickListener
import app.live.monitor.RoomListMonitor
import app.ui.util.DeviceUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.LiveCoverOptView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils

/**
 * pad 端展示样式
 */
class LiveEndRecommendPadWidget : LiveEndRecommendWidget() {

    /**
     * Set in onInit; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var recommendLiveContainerRecyclerView: RecyclerView

    override fun onInit(vararg args: Any?) {
        super.onInit(*args)
        recommendLiveContainerRecyclerView = findViewById(R.id.recommend_live_container_recycler_view)
    }

    override fun onReleaseData() {
        super.onReleaseData()
        // Removes the card views from the grid once the widget's data is released.
        recommendLiveContainerRecyclerView.removeAllViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_live_end_recommend_pad
    }

    inner class RoomAdapter : RecyclerView.Adapter<RoomViewHolder>() {
        val rooms: MutableList<Room> = mutableListOf()

        /** The widget that shows this grid; a click on a card opens its room through it. */
        val widget: LiveEndRecommendPadWidget
            get() = this@LiveEndRecommendPadWidget

        /**
         * Replaces the list rather than appending to it: the list is cleared and the monitor told,
         * then the new rooms are copied in and the whole grid is rebound.
         */
        fun setRooms(data: List<Room>) {
            rooms.clear()
            RoomListMonitor.onRoomsCleared()
            rooms.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return rooms.size
        }

        override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
            val room: Room = rooms[position]
            // Records which room is at each bound position in the base widget's map, overwriting
            // that position's entry whenever a holder is rebound.
            roomsByIndex.put(position, room)
            holder.liveTitle.visibility = View.GONE
            holder.liveTag.visibility = View.GONE
            if (room.owner != null && !TextUtils.isEmpty(room.owner.nickName)) {
                UIUtils.setText(holder.liveTitle, room.owner.nickName)
            }
            val cover: ImageModel? = room.cover
            if (cover != null) {
                ImageLoader.showModelHS(holder.coverImage, cover)
            }
            holder.liveCoverOptView.setVisibility(View.VISIBLE)
            holder.liveCoverOptView.bindRoom(room, 1)
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RoomViewHolder {
            val inflate: View =
                LayoutInflater.from(group.context).inflate(
                    R.layout.garvinia_view_end_live_item_v2,
                    group,
                    false
                )
            val roomViewHolder = RoomViewHolder(inflate)
            // Every card is forced to 170.5 x 200 dp whatever the parent size, so a row of four
            // cards needs at least 682 dp of width plus the decoration pixels.
            roomViewHolder.itemView.layoutParams.height = UIUtils.dip2Px(group.context, 200f).toInt()
            roomViewHolder.itemView.layoutParams.width = UIUtils.dip2Px(group.context, 170.5f).toInt()
            // The listener receives this adapter and the holder, which gives it the rooms list and
            // the widget property above.
            roomViewHolder.itemView.setOnClickListener(RecommendClickListener(this, roomViewHolder))
            return roomViewHolder
        }
    }

    override fun showRooms(recommendRooms: List<Room>?) {
        // If the view is not valid, or the list is null or empty, the title row is hidden and the
        // grid is left untouched.
        if (!isViewValid || recommendRooms.isNullOrEmpty()) {
            mLlRecommendTitleParent.setVisibilityGone()
            return
        }

        // The title depends on whether the host enables personal recommendation; a missing host
        // service counts as disabled, because null is not equal to true.
        val idRes = if (ServiceLocator.getService(IHostBusiness::class.java)?.isEnablePersonalRecommend() == true) {
            R.string.garvinia_live_end_recommend
        } else {
            R.string.garvinia_live_end_recommend_no_personal
        }

        setRecommendTitle(ScreenUtils2.getString(idRes))
        usesRecommendLayout = true
        // Switches the base widget over to the grid: the base containers are hidden before the
        // recycler view is shown.
        programListContainer.setVisibilityGone()
        container1.setVisibilityGone()
        container2.setVisibilityGone()
        recommendLiveContainerRecyclerView.setVisibilityVisible()
        updateLayoutManager()

        recommendLiveContainerRecyclerView.addItemDecoration(SpacingDecoration())
        // Each call builds a fresh adapter, so the grid shows only the latest list passed in.
        val roomAdapter = RoomAdapter()
        roomAdapter.setRooms(recommendRooms)
        recommendLiveContainerRecyclerView.adapter = roomAdapter
    }

    /**
     * A pad gets 4 columns in a 200 dp tall grid, which holds about one 200 dp card row. Other
     * devices get 2 columns in 400 dp, about two rows, and further rows are reached by scrolling
     * vertically.
     */
    fun updateLayoutManager() {
        val spanCount: Int
        val containerHeight: Float
        if (DeviceUtils.isPad()) {
            spanCount = 4
            containerHeight = 200f
        } else {
            spanCount = 2
            containerHeight = 400f
        }

        recommendLiveContainerRecyclerView.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        recommendLiveContainerRecyclerView.layoutParams.height = ScreenUtils2.dpToPxInt(containerHeight)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the column count and grid height after the configuration changes.
        updateLayoutManager()
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // These offsets are raw pixels, not dp: cards side by side end up 2 px apart (1 px
            // from each), and each card gets 2 px below it.
            outRect.left = 1
            outRect.right = 1
            outRect.bottom = 2
        }
    }

    /**
     * Looks up the card's views once per inflated item, so binding only has to set data.
     */
    inner class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: HSImageView = view.findViewById(R.id.cover)
        val liveTitle: TextView = view.findViewById(R.id.end_recommend_live_title)
        val liveTag: TextView = view.findViewById(R.id.live_tag)
        val liveCoverOptView: LiveCoverOptView = view.findViewById(R.id.live_cover_opt_view)
    }
}
