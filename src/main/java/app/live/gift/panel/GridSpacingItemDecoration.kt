/*
 * Sets top and bottom offsets for each grid row of the gift panel list. The first row is pushed
 * down, later rows are pulled up by the row gap, and the last row gets fixed bottom padding.
 */
package app.live.gift.panel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.dpToPxInt

/**
 * 礼物面板 RecyclerView 的间距 ItemDecoration。
 *
 *   - [topOffset]：第 0 行顶部的填充。
 *   - [rowGap]：其后每一行上补偿的负上偏移。
 */
class GridSpacingItemDecoration(
    val topOffset: Int,
    val rowGap: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val grid = layoutManager as? GridLayoutManager
        val position = parent.getChildAdapterPosition(view)
        // Layout managers other than GridLayoutManager get no offsets beyond the base call.
        if (grid != null) {
            val group = grid.spanSizeLookup.getSpanGroupIndex(position, grid.spanCount)
            if (group == 0) {
                outRect.top = topOffset
            } else {
                outRect.top = -rowGap
            }
            // 最后一行（按每行 4 个计，且超过两行时）加底部内边距 58dp
            val adapter = parent.adapter ?: return
            // With 10 items lastGroup is 9 / 4 = 2, so row 2 gets the padding; with 8 items it is
            // 1 and no padding is added.
            val lastGroup = (adapter.itemCount - 1) / 4
            if (group == lastGroup && lastGroup > 1) {
                outRect.bottom = 58.dpToPxInt()
            }
        }
    }
}
