/*
 * Supplies a four-column vertical grid setup: a GridLayoutManager, a GridSpacingDecoration
 * extended with extra top and bottom insets, and an EpisodeAdapter whose row style depends on the
 * album type. Its edgeOffset is also read by LinearEpisodeLayout.
 */
package app.episode.select

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils
import app.theater.album.info.EpisodeType

/**
 * 剧集列表展示样式的配置项
 */
class ListLayoutConfig(private val context: Context, private val albumType: EpisodeType) :
    EpisodeLayoutStrategy {
    companion object {
        // 列表配置项

        // 网格每行的列数
        private const val spanCount = 4

        // 数字型 间隔
        val verticalGap = DisplayUtils.dpToPxInt(12)//dp12

        // 数字型列表顶部间距
        val edgeOffset = DisplayUtils.dpToPxInt(16)//dp16
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : GridSpacingDecoration(
            spanCount,
            verticalGap,
            verticalGap
        ) {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The base decoration runs first, so the insets assigned below replace whatever it
                // set for top or bottom.
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                // Positions 0 to 3 form the first row and get the top edge offset.
                if (itemPosition < spanCount) {
                    outRect.top = edgeOffset
                }

                val totalCount = parent.adapter?.itemCount ?: 0

                // Rounds up to whole rows: 10 items give 10 / 4 = 2 remainder 2, so 3 rows, and
                // item 9 falls in row 9 / 4 + 1 = 3, the last, which gets the bottom gap. With no
                // adapter or no items totalRow is 0 and no row matches.
                val totalRow =
                    if (totalCount % spanCount > 0) totalCount / spanCount + 1 else totalCount / spanCount
                val currentRow = itemPosition / spanCount + 1
                if (currentRow == totalRow) {
                    outRect.bottom = verticalGap
                }
            }
        }
    }

    override fun createAdapter(onClickEpisodeItemCallback: (v: View, data: EpisodeItem) -> Unit): ListAdapter<EpisodeItem, EpisodeViewHolder> {
        return EpisodeAdapter(albumType, onClickEpisodeItemCallback)
    }
}
