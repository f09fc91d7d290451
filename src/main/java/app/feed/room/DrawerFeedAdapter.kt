/*
 * Supplies drawer-specific layouts to the shared FeedAdapter. It maps view-type numbers to drawer
 * layout resources, picks an empty-state layout from the hosting fragment's tab, and inflates a
 * tinted loading-end footer. Binding and holder creation go through FeedAdapter. The emptyLayout
 * getter reads host each time it runs, so reassigning host changes the empty state from then on.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.feed.appointment.AppointmentFeedFragment
import app.feed.fragment.BaseFeedFragment
import app.feed.fennevan.FeedAdapter
import app.live.feed.drawer.DrawerConfig
import app.paging.adapter.holder.LoadingEndViewHolder
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R

class DrawerFeedAdapter(vhf: Map<Int?, app.live.layout4.ViewHolderFactory>, feedManager: FeedDataManager,
                        owner: BaseFeedFragment) : FeedAdapter(vhf, feedManager) {
    /**
     * The fragment that owns the list. It is mutable, so it can be swapped after construction, and
     * emptyLayout picks up the new value.
     */
    var host: BaseFeedFragment = owner

    override fun onBindHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindHolder(holder, position)
        when (holder) {
            is PlaceholderViewHolder ->
                throw NullPointerException()

        }
    }

    /**
     * Tab type 5 on a DrawerFeedFragment or an AppointmentFeedFragment host gets the chosen-empty
     * layout. Every other host or tab type gets the loading-empty layout, including type 5 on
     * another fragment class.
     */
    override val emptyLayout: Int
        get() {
            val fragment = host
            if (fragment is DrawerFeedFragment && fragment.itemTab.type == 5) {
                return R.layout.garvinia_feed_drawer_chosen_empty_layout
            }
            val fragment1 = host
            return if (fragment1 is AppointmentFeedFragment && fragment1.itemTab.type == 5) {
                R.layout.garvinia_feed_drawer_chosen_empty_layout
            } else R.layout.garvinia_feed_drawer_loading_empty
        }

    /**
     * Types 1 and 14 resolve the same way, switching to the new-style item when DrawerConfig
     * reports the drawer blocked. Types 6 and 1001 share the banner layout. Unlisted types, for
     * example 2, return FeedAdapter's result directly.
     */
    override fun getLayoutForType(type: Int): Int {
        val layout: Int = when (type) {
            1 -> if (DrawerConfig.isDrawerBlocked()) R.layout.garvinia_feed_item_drawer_new_style else R.layout.garvinia_feed_item_drawer_feed_iot
            3 -> R.layout.garvinia_item_feed_ad
            6 -> R.layout.garvinia_feed_view_drawer_banner
            10000 -> R.layout.garvinia_feed_item_skylight_group
            1001 -> R.layout.garvinia_feed_view_drawer_banner
            1002 -> R.layout.garvinia_view_feed_live_rank
            1003 -> R.layout.garvinia_view_feed_live_tab
            1004 -> R.layout.garvinia_item_follow_feed
            11 -> R.layout.garvinia_feed_drawer_place_holder
            12 -> R.layout.garvinia_feed_drawer_follow_layout
            13 -> R.layout.garvinia_feed_drawer_notice_switcher_layout
            14 -> if (DrawerConfig.isDrawerBlocked()) R.layout.garvinia_feed_item_drawer_new_style else R.layout.garvinia_feed_item_drawer_feed_iot
            19 -> R.layout.garvinia_appointment_item_vh_layout
            else -> return super.getLayoutForType(type)
        }
        return layout
    }

    /**
     * Casts FeedAdapter's item without a check, so a position holding anything other than a
     * FeedItem throws ClassCastException.
     */
    fun getFeedItem(position: Int): FeedItem {
        return super.getItem(position) as FeedItem
    }

    override fun createLoadingEndViewHolder(parent: ViewGroup?, position: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.garvinia_custom_rv_loading_end,
                parent,
                false)
        // Only a TextView in the first child slot is tinted with garvinia_white_50; any other layout
        // shape is left as inflated.
        val view2 = (view as? ViewGroup?)?.getChildAt(0) as? TextView
        view2?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
        // The holder wraps the whole inflated view, not just the tinted child.
        return LoadingEndViewHolder(view)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.onCreateHolder(parent, viewType)
    }

    class PlaceholderViewHolder protected constructor() : RecyclerView.ViewHolder(null)
}
