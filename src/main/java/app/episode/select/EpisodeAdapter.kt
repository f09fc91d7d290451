/*
 * Adapts episode items to rows: items are submitted through ListAdapter and diffed with
 * EpisodeDiff.episodeDiffCallback, each row is inflated as a cover-style or number-style holder,
 * and binding is handed to the holder together with the click callback given at construction.
 */
package app.episode.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.theater.album.info.EpisodeType
import com.ss.android.ugc.aweme.R

/**
 * 以分页的方式展示剧集播放任务
 */
class EpisodeAdapter(
    private val episodeType: EpisodeType,
    private val onClickItemCallback: (v: View, data: EpisodeItem) -> Unit
) : ListAdapter<EpisodeItem, EpisodeViewHolder>(EpisodeDiff.episodeDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // The layout comes from the album type passed in, not from viewType, so every row of one
        // adapter uses the same holder class.
        return when (episodeType) {
            EpisodeType.VARIETY_SHOW,
            EpisodeType.DOCUMENTARY -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cover_style_episode, parent, false)
                EpisodeCoverViewHolder(root)
            }
            // 其余类型使用数字样式
            else -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_number_style_episode, parent, false)
                NumberEpisodeViewHolder(root)
            }
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        return holder.bind(getItem(position), onClickItemCallback)
    }
}
