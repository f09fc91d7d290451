/*
 * Binds one episode to a cover-style row: a playing overlay only for the selected episode, a title
 * built from sequence number and episode title, a time line, a remote cover image and the shared
 * corner tag. A new click listener capturing the current item is set on each bind, so a recycled
 * row reports the item it now shows rather than an earlier one.
 */
package app.episode.select

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.feed.types.ImageLoader
import app.feed.util.formatString
import app.model.media.history.UpdateType
import app.text.TimeFormatter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import feed.analytics.TabTextFormatter

/**
 * 封面型剧集Item
 */
class EpisodeCoverViewHolder(itemView: View) : EpisodeViewHolder(itemView) {
    @SuppressLint("SetTextI18n")
    override fun bind(data: EpisodeItem, onItemClick: (View, EpisodeItem) -> Unit) {
        itemView.setOnClickListener(CoverClickListener(onItemClick, data))

        val playingCover = itemView.findViewById<View>(R.id.playing_cover)
        playingCover.visibility = if (data.selected) View.VISIBLE else View.GONE

        val titleView = itemView.findViewById<AppCompatTextView>(R.id.title)
        // Joins the formatted sequence suffix, a separator string from resources and the episode
        // title into one line.
        titleView.text =
            formatString(R.string.tv_immersive_title_suffix, data.episodeMetaInfo.seq) +
                    formatString(R.string.vertical_segment_line) +
                    data.episodeMetaInfo.getTitle()

        val timeView = itemView.findViewById<AppCompatTextView>(R.id.time)
        timeView.text = if (data.episodeMetaInfo.getCornerMarkType() == UpdateType.ANNOUNCE) {// 即将播出就展示时长
            TabTextFormatter.formatPlayTime(data.episodeMetaInfo.duration)
        } else {// 已更新展示更新时间
            // updateTime is multiplied by 1000, so it is read as seconds and passed on as
            // milliseconds; for example 90 becomes 90000.
            TimeFormatter.formatRelativeTime(
                itemView.context,
                data.episodeMetaInfo.updateTime * 1000L
            )
        }

        val coverView = itemView.findViewById<RemoteImageView>(R.id.cover)
        ImageLoader.loadModel(coverView, data.episodeMetaInfo.cover)

        val cornerMarkView = itemView.findViewById<TextView>(R.id.tag)
        CornerMarkBinder.bindCornerMark(cornerMarkView, data)
    }

    /**
     * 剧集封面的点击监听器
     * @param onItemClick 点击事件处理
     * @param episode 点击的剧集
     */
    private class CoverClickListener(
        private val onItemClick: (View, EpisodeItem) -> Unit,
        private val episode: EpisodeItem
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The view is force-unwrapped, so a null view here throws instead of reaching the
            // callback.
            onItemClick(v!!, episode)
        }
    }
}
