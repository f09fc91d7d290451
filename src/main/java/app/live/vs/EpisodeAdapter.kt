/*
 * An adapter for a RecyclerView list of Episode items, all inflated from one row layout. Each
 * holder gets an attach-state listener when it is created. On bind, the holder fills its row: the
 * tag, the bottom spacer, the title, the subtitle and the cover image. It also gets a click
 * listener that captures the adapter, the holder and that position's item.
 */
package app.live.vs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.UIUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list's size, and the adapter never notifies itself, so callers must
     * notify after changing or replacing it.
     */
    var dataList = ArrayList<Episode>()
    /**
     * The default is a no-op lambda, so the property is never null.
     */
    var itemClickListener: ((holder: EpisodeViewHolder, item: Episode, position: Int) -> Unit) = { _, _, _ -> }

    val itemLayoutId: Int = R.layout.garvinia_item_vs_more_spectacular_portrait

    var subTimeSlot: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The attach-state listener is added once per holder, at creation, not on each rebind.
        return EpisodeViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false))
            .also { holder ->
                holder.itemView.addOnAttachStateChangeListener(AttachStateListener(this, holder))
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EpisodeViewHolder).run {
            // Positions at or past the list size bind nothing.
            if (position < dataList.size) {
                val item = dataList[position]
                // With five items, only position 4 counts as last, so its bottom spacer is gone
                // while the others keep it.
                val isLast = position == dataList.size - 1
                bindTo(item, isLast)
                // A new listener is set on each bind, so a click reports the item bound most
                // recently.
                itemView.setOnClickListener(EpisodeClickListener(this@EpisodeAdapter, this, item))
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and then cached, and safe calls skip any that are
         * null.
         */
        private val coverView: HSImageView? by lazy { itemView.findViewById(R.id.bottom_vs_item_cover) }
        private val titleView: TextView? by lazy { itemView.findViewById(R.id.bottom_vs_item_title) }
        private val subTitleView: TextView? by lazy { itemView.findViewById(R.id.bottom_vs_item_sub_title) }
        private val tagView: TextView? by lazy { itemView.findViewById(R.id.vs_tag_last) }
        private val emptySpaceView by lazy { itemView.findViewById<View>(R.id.vs_bottom_empty_space) }
        var episode: Episode? = null

        fun bindTo(bindItem: Episode, isLast: Boolean) {
            episode = bindItem
            // A null episodeMod makes both flags false, so the tag is hidden.
            val isMultiple = (1 == bindItem.episodeMod?.episodeType)
            val isSingle = (2 == bindItem.episodeMod?.episodeRecordType)
            if (isMultiple && isSingle) {
                tagView?.setVisibilityVisible()
            } else {
                // Invisible rather than gone, so the tag still holds its space in the layout.
                tagView?.setVisibilityInvisible()
            }
            if (isLast) {
                emptySpaceView.setVisibilityGone()
            } else {
                emptySpaceView.setVisibilityVisible()
            }
            // For episodeType 1 with currentPeriod "3", the title becomes "3 | " followed by the
            // title.
            val text = if (1 == bindItem.episodeMod?.episodeType) {
                if (bindItem.currentPeriod?.isNotEmpty() == true) {
                    bindItem.currentPeriod?.let { "$it | " }
                } else {
                    ""
                }
            } else {
                ""
            }
            if (text != null) {
                val title = "$text${bindItem.title}"
                UIUtils.setText(titleView, title)
            }
            // Type 1 shows releaseTime; otherwise the video duration is treated as seconds and
            // turned into milliseconds. A missing value leaves the subtitle empty.
            val secText = if (1 == bindItem.episodeMod?.episodeType) {
                bindItem.releaseTime
            } else {
                bindItem.video?.run { formatDuration(duration * 1000) }
            } ?: ""
            UIUtils.setText(subTitleView, secText)
            ImageLoader2.loadImage(coverView, bindItem.cover())
        }

        // Durations of an hour or more include the hour field.
        private fun formatDuration(duration: Long): String {
            return try {
                // 3725 seconds gives 3725000 ms, which shows as "01:02:05"; 125 seconds gives
                // 125000 ms, which shows as "02:05".
                val formatter = if (duration >= 3600000) {
                    SimpleDateFormat("HH:mm:ss", Locale.US)
                } else {
                    SimpleDateFormat("mm:ss", Locale.US)
                }
                // GMT+0 makes the epoch-based Date print the raw length, with no local offset
                // added.
                formatter.timeZone = TimeZone.getTimeZone("GMT+0")
                formatter.format(Date(duration))
            } catch (ignored: Exception) {
                ""
            }
        }
    }
}
