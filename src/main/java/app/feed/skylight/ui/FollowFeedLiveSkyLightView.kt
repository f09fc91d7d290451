/*
 * Builds a full-size horizontal list of live room cards. Construction inflates a layout into this
 * view and sets up its recycler with padding, a spacing decoration, a horizontal
 * LinearLayoutManager and a SkyLightAdapter with its footer off. setData then passes a room list
 * to that adapter and jumps back to the first card. Both the constructor body and setData first
 * offer the call to PatchProxy and do their own work only when no patch reports it supported.
 */
package app.feed.skylight.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.skylight.adapter.SkyLightAdapter
import app.feed.util.DisplayUtils
import app.live.feed.model2.RoomCard
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.skylight.ui.SkyLightRecyclerView

/**
 * 直播天窗列表
 */
class FollowFeedLiveSkyLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var recyclerView: SkyLightRecyclerView

    private lateinit var adapter: SkyLightAdapter

    private var rooms: List<RoomCard>? = null
    /**
     * setData relies on initView having run here, because the lateinit recyclerView and adapter
     * throw if they are read before being assigned.
     */
    init {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 134035)
        if (!patch.isSupported) {
            initView(context)
        }
    }

    private fun initView(context: Context) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Inflating with attachToRoot true returns this view as the root, so the id lookup below
        // searches this view's own children.
        val inflate = LayoutInflater.from(context)
            .inflate(com.ss.android.ugc.aweme.R.layout.component_follow_feed_live_skylight_list_layout, this, true)
        recyclerView = inflate.findViewById(com.ss.android.ugc.aweme.R.id.live_skylight_recycler_view)
        // The inflated layout's side and top padding are replaced with 16dp and 54dp insets, while
        // its bottom padding is kept.
        recyclerView.setPadding(
            DisplayUtils.dpToPx(16).toInt(),
            DisplayUtils.dpToPx(54).toInt(),
            DisplayUtils.dpToPx(16).toInt(),
            recyclerView.paddingBottom
        )
        recyclerView.addItemDecoration(RoomSpacingDecoration())
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With clipping off, cards and decorations can draw into the padding while scrolling, and
        // the padding only offsets the first and last items.
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
        recyclerView.enableNestScroll = true
        adapter = SkyLightAdapter()
        if (adapter.footerVisible) {
            adapter.footerVisible = false
        }
        adapter.setShowFooter(false)
        recyclerView.adapter = adapter
    }

    /**
     * 设置直播间数据
     */
    fun setData(roomList: List<RoomCard>) {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(roomList), this, changeQuickRedirect, false, 134037)
        if (patch.isSupported) return
        rooms = roomList
        adapter.updateRooms(roomList)
        // Resetting to position 0 shows a new list from its start instead of keeping the old
        // scroll offset.
        recyclerView.scrollToPosition(0)
    }
}
