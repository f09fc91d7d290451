/*
 * Binds a row of video covers to a ViewPager2: each item shows a cover, a description and either a
 * digg count or a video length, and tapping an item moves the pager to that index. The playing
 * icon marks the holder whose bound position equals the pager's current item. It is set on bind
 * and attach, and cleared on detach and recycle, where the position also resets to -1. Cover shows
 * and clicks are logged through CompilationLogger with the adapter's mixId, eventType and page.
 */
package app.mix.bar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

import app.feed.adapter.BaseListAdapter
import app.feed.types.ImageLoader
import app.feed.util.DisplayUtils
import app.common.util.NumberFormatter
import app.mix.tracking.CompilationLogger
import app.mix.tracking.MixEligibility
import app.teen.mode.TeenMode

class MixBarAdapter(
    private val viewPager: ViewPager2,
    private val mixId: String,
    private val eventType: String,
    private val page: String,
) : BaseListAdapter<Aweme>() {
    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, index: Int) {
        val holder = viewHolder as MixBarViewHolder
        // The index is kept so that onViewAttachedToWindow can compare it with the pager's current
        // item without the adapter position.
        holder.boundPosition = index
        val currentIndex = viewPager.currentItem
        if (index == currentIndex) {
            holder.showPlayingIcon()
        } else {
            holder.hidePlayingIcon()
        }
        // When items is empty or the index is past its end, only the playing icon changes and the
        // other views keep what an earlier bind put in them.
        if (!CollectionUtils.isEmpty(items) && index < items.size) {
            // Show the video length instead of the digg count in this mode
            if (TeenMode.isTeenMode()) {
                holder.diggIcon.visibility = View.GONE
                holder.diggCount.visibility = View.GONE
                holder.videoLength.visibility = View.VISIBLE
                // A missing video gives an empty length text.
                holder.videoLength.text = items[index].video?.let {
                    DisplayUtils.formatDuration(it.videoLength)
                } ?: ""
            } else {
                holder.videoLength.visibility = View.GONE
                holder.diggIcon.visibility = View.VISIBLE
                holder.diggCount.visibility = View.VISIBLE
                // Missing statistics are formatted as a count of 0.
                holder.diggCount.text = NumberFormatter.formatCount(items[index].statistics?.diggCount ?: 0L)
            }
            ImageLoader.loadModel(holder.cover, items[index].video?.cover)
            // The description is a fixed prefix built around this episode value, followed by the
            // item's desc, or nothing when desc is null.
            val current = MixEligibility.getCurrentEpisode(items[index])
            holder.desc.text = StringBuilder("\u7B2C${current}\u96C6\uFF5C")
                .append(items[index].desc ?: "").toString()
            // The listener captures the index at bind time, so a click moves the pager to the
            // position this holder was last bound to.
            holder.container.setOnClickListener {
                viewPager.setCurrentItem(index, true)
                CompilationLogger.logEvent(
                    mixId,
                    eventType,
                    "video_cover_click",
                    page = page,
                )
            }
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mix_bar, parent, false)
        return MixBarViewHolder(itemView)
    }

    override fun isObserverEnabled(): Boolean {
        return false
    }

    override fun getItemId(position: Int): Long {
        // A position at or past the item count, or a null list, gives -1. Otherwise the id is the
        // aid's hash code widened to Long.
        if (position >= (items?.size ?: 0)) return -1
        return items[position].aid.hashCode().toLong()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.apply {
            // Attach only shows the icon and never hides it. Detach already hid it, so a holder
            // that is not current stays hidden.
            if (boundPosition == viewPager.currentItem) {
                showPlayingIcon()
            }
            CompilationLogger.logEvent(
                mixId,
                eventType,
                "video_cover_show",
                add_is_play = false,
                page = page
            )
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.hidePlayingIcon()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.apply {
            hidePlayingIcon()
            // -1 matches no pager index, so a recycled holder shows no playing icon on attach
            // until it is bound again.
            boundPosition = -1
        }
        super.onViewRecycled(holder)
    }

    class MixBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var boundPosition: Int = -1
        val container: View = view.findViewById(R.id.mix_bar_item_container)
        val cover: AnimatedImageView = view.findViewById(R.id.mix_bar_item_cover)
        val diggIcon: ImageView = view.findViewById(R.id.mix_bar_item_digg_icon)
        val diggCount: TextView = view.findViewById(R.id.mix_bar_item_digg_count)
        val desc: TextView = view.findViewById(R.id.mix_bar_video_desc)
        val playingIcon: View = view.findViewById(R.id.mix_bar_item_playing)
        val videoLength: TextView = view.findViewById(R.id.mix_bar_item_video_length)

        fun showPlayingIcon() {
            playingIcon.visibility = View.VISIBLE
        }

        fun hidePlayingIcon() {
            playingIcon.visibility = View.GONE
        }
    }
}
