/*
 * Gives each grid item equal gaps by setting its offsets from its column and row, and can paint a
 * drawable into those gaps. RecyclerView asks getItemOffsets for each item's margins; onDraw then
 * paints one horizontal strip under each visible child and one vertical strip to its right. The
 * maths assumes items fill rows left to right, one column each, spanCount to a row.
 */
package app.live.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 只是在上下左右边界加与 间距相等的 空白，以便子项无论是行还是列只间隔 一个 间距
 * 想要增加 上下或者左右 边界距离，就 逻辑中也是加一个 空白。 配置 includeEdge 为true即可
 *
 * @param spanCount  这个是列
 * @param spacing     间距
 * @param includeEdge 是否包含边界
 * @param divider    分割线
 */
class GridSpacingDecoration constructor(
    @JvmField val spanCount: Int,
    @JvmField val spacing: Int,
    @JvmField val includeEdge: Boolean = false,
    @JvmField val divider: Drawable? = null
) : RecyclerView.ItemDecoration() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * spanCount must be above zero, as both the column and the offsets divide by it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 87105).isSupported) {
            return
        }

        val position = parent.getChildAdapterPosition(view) // item position

        // Example: spanCount 3 gives positions 0, 3, 6 column 0 and position 4 column 1.
        val column = position % spanCount // item column
        if (includeEdge) {
            // Left and right always sum to spacing plus one share, so neighbours meet at a full
            // gap. Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10
            // and right 10, 20, 30; gaps inside are 10+20 and 20+10, both 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets a top margin; every row gets a bottom one, so rows are
            // spacing apart and the grid is framed.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Outer edges get zero. Example with spanCount 3 and spacing 30: columns 0, 1, 2 get
            // left 0, 10, 20 and right 20, 10, 0, so each inner gap is 20+10 or 10+20, that is 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // The first row has no top margin; each later row gets spacing above it, which puts
            // the gap only between rows.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

    /**
     * Drawing in onDraw puts the strips beneath the children, inside the gaps the offsets left
     * open.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(canvas, parent, state), this, changeQuickRedirect, false, 87104).isSupported) return
        this.divider?.apply {
            drawHorizontal2(canvas, parent, this)
            drawVertical2(canvas, parent, this)
        }
    }

    /**
     * For each visible child, paints a strip spacing tall just under its bottom margin.
     */
    fun drawHorizontal2(c: Canvas, parent: RecyclerView, divider: Drawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(c, parent, divider), this, changeQuickRedirect, false, 87103).isSupported) {
            return
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val left = child.left - params.leftMargin
            // Extending right by spacing also covers the corner where this strip meets the
            // vertical strip to its right.
            val right = child.right + params.rightMargin + spacing
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }


    /**
     * For each visible child, paints a strip spacing wide just past its right margin, as tall as
     * the child with its margins.
     */
    fun drawVertical2(c: Canvas, parent: RecyclerView, divider: Drawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(c, parent, divider), this, changeQuickRedirect, false, 87102).isSupported) {
            return
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child
                .layoutParams as RecyclerView.LayoutParams

            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            val left = child.right + params.rightMargin
            val right = left + spacing
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
