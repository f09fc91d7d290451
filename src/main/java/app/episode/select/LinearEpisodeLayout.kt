/*
 * Supplies a single-column vertical list setup: a non-reversed LinearLayoutManager, a decoration
 * that spaces rows, and the same EpisodeAdapter the grid uses, so row style still depends on the
 * album type.
 */
package app.episode.select

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils
import app.theater.album.info.EpisodeType

/**
 * 线性列表的剧集展示形式
 */
class LinearEpisodeLayout(private val context: Context, private val albumType: EpisodeType) :
    EpisodeLayoutStrategy {
    /**
     * Converted once when the companion is initialized, so every decoration shares the same 24dp
     * pixel value.
     */
    companion object {
        // 每个Item底部的间距
        private val bottomSpacing: Int = DisplayUtils.dpToPxInt(24)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return LinearItemDecoration()
    }

    override fun createAdapter(onClickEpisodeItemCallback: (v: View, data: EpisodeItem) -> Unit): ListAdapter<EpisodeItem, EpisodeViewHolder> {
        return EpisodeAdapter(albumType, onClickEpisodeItemCallback)
    }

    class LinearItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Only the first row gets a top inset, taken from ListLayoutConfig.edgeOffset so
            // linear and grid lists start at the same offset; every row, the last included, gets
            // the bottom gap.
            if (itemPosition == 0) {
                outRect.top = ListLayoutConfig.edgeOffset
            }
            outRect.bottom = bottomSpacing
        }
    }
}
