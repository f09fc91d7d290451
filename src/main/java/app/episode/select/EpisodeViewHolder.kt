package app.episode.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 剧集列表页的剧集展示VH基类
 */
abstract class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * @param data [EpisodeItem] 剧集Item
     * @param onItemClick 当Item点击时的回调：view、data
     */
    abstract fun bind(data: EpisodeItem, onItemClick: (View, EpisodeItem) -> Unit)
}
