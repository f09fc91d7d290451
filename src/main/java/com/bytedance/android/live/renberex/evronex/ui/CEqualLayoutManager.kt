/*
 * Lays out a RecyclerView's items as one large cell at the left, with the other items in a
 * two-column grid to its right, separated by a fixed 2dp gap. On each layout pass, every attached
 * view is scrapped. Then each position in index order is fetched, sized by setChildWidth, added,
 * measured and placed by layoutView. The size fields are shared state: they are written while
 * sizing and read while placing, so position 0 must be sized before any later item is placed.
 * Neither axis scrolls, so all items are laid out in one pass.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

/**
 * Desc:  c位等间距布局。
 */
class CEqualLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Every overridden or private method first passes its arguments to PatchProxy along with this
     * field. When the result reports isSupported, the method returns that result, or simply
     * returns, without running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        widthMode
    }

    /**
     * Gap in pixels between the large cell and the grid, and between neighbouring grid cells.
     */
    @JvmField
    val spacing = ScreenUtils2.dpToPxInt(2.0f)
    /**
     * Written when position 0 is sized, and read as the grid's left edge when every later position
     * is placed.
     */
    @JvmField
    var firstItemWidth = 0
    @JvmField
    var itemWidth = 0
    @JvmField
    var itemHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams? {
        val patchRedirect = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            22818
        )
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutParams?
        }
        // -2 is WRAP_CONTENT for both dimensions; setChildWidth overwrites width and height before
        // each child is measured.
        return RecyclerView.LayoutParams(-2, -2)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(recycler, state),
                this,
                patchRedirect,
                false,
                22817
            ).isSupported
        ) {
            return
        }
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
        } else {
            // Scrapping first lets getViewForPosition hand the same views back, so the rebuild
            // reuses views instead of adding duplicates.
            detachAndScrapAttachedViews(recycler)
            performLayout(state, recycler)
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    private fun performLayout(state: RecyclerView.State, recycler: RecyclerView.Recycler) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(state, recycler),
                this,
                patchRedirect,
                false,
                22823
            ).isSupported
        ) {
            return
        }
        val itemCount = state.itemCount
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
        } else {
            for (i in 0 until itemCount) {
                val view: View = recycler.getViewForPosition(i)
                // Sizing comes before measureChild so the measure pass picks up the sizes just
                // written into the layout params, and layoutView then reads them back as the
                // decorated measured size.
                setChildWidth(itemCount, i, view)
                addView(view)
                measureChild(view, 0, 0)
                layoutView(itemCount, i, view)
            }
        }
    }

    private fun setChildWidth(count: Int, position: Int, view: View) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(count, position, view), this, patchRedirect, false, 22821).isSupported) {
            return
        }
        if (position != 0) {
            // Grid cell width is a quarter of what is left after two gaps: a 1080px parent with
            // spacing 6 gives (1080 - 12) / 2 / 2 = 267px.
            itemWidth = (width - spacing * 2) / 2 / 2
            val requireHeight = height
            itemHeight = LiveUtils.computeScaledDiv(spacing, 3, requireHeight, 4)
            view.layoutParams.width = itemWidth
            view.layoutParams.height = itemHeight
        } else {
            /**
             * 横向具体数量
             */
            val LANDSCAPE_HORIZONTAL_SIZE = 2
            val mainAxisSpace = width
            firstItemWidth = LiveUtils.computeScaledDiv(
                spacing,
                LANDSCAPE_HORIZONTAL_SIZE, mainAxisSpace, LANDSCAPE_HORIZONTAL_SIZE
            )
            view.layoutParams.width = firstItemWidth
            view.layoutParams.height = height
        }
    }

    /**
     * @param count 总数量
     * @param i 当前索引
     * @param child 要布局的子视图
     */
    private fun layoutView(count: Int, i: Int, child: View) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(count, i, child), this, patchRedirect, false, 22822).isSupported) {
            return
        }
        // Position 0 sits at the top-left corner at its measured size, which setChildWidth made
        // the full parent height.
        if (i == 0) {
            //第一位,
            layoutDecorated(
                child, 0, 0,
                getDecoratedMeasuredWidth(child),
                getDecoratedMeasuredHeight(child)
            )
        } else {
            val offset = i - 1 //减去大位索引数量，转为正常布局
            val row = offset / 2
            val column = offset % 2
            // Example with spacing 6 and itemWidth 267: i = 4 gives offset 3, row 1, column 1, so
            // left = firstItemWidth + 6 + 267 + 6 and top = itemHeight + 6.
            val left = firstItemWidth + spacing + column * itemWidth + spacing * column
            val top = row * itemHeight + spacing * row
            val right = left + getDecoratedMeasuredWidth(child)
            val bottom = top + getDecoratedMeasuredHeight(child)
            layoutDecorated(child, left, top, right, bottom)
        }
    }
}
