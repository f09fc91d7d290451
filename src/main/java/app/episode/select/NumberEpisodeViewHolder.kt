/*
 * Binds one episode to a number-style row showing its sequence number, with the playing icon and
 * cover overlay visible only for the selected episode, plus the shared corner tag.
 */
package app.episode.select

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.R

/**
 * 数字型剧集Item
 */
class NumberEpisodeViewHolder(itemView: View) : EpisodeViewHolder(itemView) {

    override fun bind(data: EpisodeItem, onItemClick: (View, EpisodeItem) -> Unit) {
        // A new listener capturing this item is set on every bind, so a recycled row reports the
        // item it now shows; its onClick force-unwraps the view and throws on null.
        itemView.setOnClickListener(NumberClickListener(onItemClick, data))
        val numberView = itemView.findViewById<AppCompatTextView>(R.id.number)
        numberView.text = data.episodeMetaInfo.seq.toString()

        val iconView = itemView.findViewById<View>(R.id.icon)
        iconView.visibility = if (data.selected) View.VISIBLE else View.GONE

        val playingView = itemView.findViewById<View>(R.id.cover)
        playingView.visibility = if (data.selected) View.VISIBLE else View.GONE

        val corner = itemView.findViewById<TextView>(R.id.tag)
        CornerMarkBinder.bindCornerMark(corner, data)
    }

    /**
     * 剧集数字的点击监听器
     * @param onItemClick 点击事件处理
     * @param episode 点击的剧集
     */
    private class NumberClickListener(
        private val onItemClick: (View, EpisodeItem) -> Unit,
        private val episode: EpisodeItem
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onItemClick(v!!, episode)
        }
    }
}
