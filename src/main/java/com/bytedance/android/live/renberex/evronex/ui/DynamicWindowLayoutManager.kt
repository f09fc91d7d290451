/*
 * Sizes and places tiles for item counts 1 through 9 inside a fixed container, with no scrolling,
 * using only the item count and each item's index. onLayoutChildren clears or scraps the current
 * views, then layoutViews walks every adapter position in order. For each item,
 * setUpDynamicLayoutSize writes width and height into the child's layout params, the child is
 * added and measured, and layoutChild places it from its decorated measured size. containerWidth
 * and containerHeight are the only shared state; they size the tiles and centre partial rows.
 * Every method first passes its arguments to PatchProxy.proxy with its own id, and returns early
 * or returns the supplied result when that call reports isSupported.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import live.util2.LiveUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Both container sizes use the same units as layout params, because a single item gets them
 * written straight into child.layoutParams and layoutChild uses them as layoutDecorated offsets.
 */
class DynamicWindowLayoutManager(
    @JvmField val containerWidth: Int,
    @JvmField val containerHeight: Int
) : RecyclerView.LayoutManager() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both scroll directions report false, so every item has to fit inside the container in one
     * layout pass.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Items start with WRAP_CONTENT params, and setUpDynamicLayoutSize overwrites width and height
     * for counts 1 to 9 before each measure.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23069)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutParams
        }

        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * With no items, all views are removed and recycled. Otherwise every attached view is scrapped
     * first, so layoutViews rebuilds the whole layout by fetching each position again from the
     * recycler.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(recycler, state), this, changeQuickRedirect, false, 23068).isSupported) {
            return
        }

        when (state!!.itemCount) {
            0 -> {
                removeAndRecycleAllViews(recycler)
                return
            }
        }

        // Scrapping keeps the views in the recycler's scrap, so getViewForPosition can return them
        // in the loop that follows.
        detachAndScrapAttachedViews(recycler)
        layoutViews(state, recycler)
    }
    private fun layoutViews(state: RecyclerView.State, recycler: RecyclerView.Recycler) {
        if (PatchProxy.proxy(arrayOf(state, recycler), this, changeQuickRedirect, false, 23072).isSupported) {
            return
        }

        val count = state!!.itemCount
        when (count) {
            0 -> {
                removeAndRecycleAllViews(recycler)
                return
            }
            else -> {
                // The order per item matters. Params must be written before measureChild so the
                // measured size reflects the tile, and the view must be added before
                // layoutDecorated places it. Positions start at 0, so the index matches the slot
                // rules in both helpers.
                for (index in 0 until count) {
                    val child = recycler!!.getViewForPosition(index)
                    setUpDynamicLayoutSize(count, index, child)
                    addView(child)
                    // Zero used width and height measure the child against the whole space, so its
                    // size comes from the params just written.
                    measureChild(child, 0, 0)
                    layoutChild(count, index, child)
                }
            }
        }
    }
    /**
     * Writes the tile size straight into child.layoutParams. For counts above 9, nothing
     * is changed and the child keeps the size it already had.
     */
    private fun setUpDynamicLayoutSize(count: Int, index: Int, child: View) {
        if (PatchProxy.proxy(arrayOf(count, index, child), this, changeQuickRedirect, false, 23071).isSupported) {
            return
        }

        when (count) {
            1 -> {
                // A single item fills the container.
                child.layoutParams.width = containerWidth
                child.layoutParams.height = containerHeight
            }
            2 -> {
                child.layoutParams.width = LiveUtils.pxQuotient(2f, containerWidth, 2)
                child.layoutParams.height = containerHeight
            }
            // For three items, index 0 keeps the full container height, while indexes 1 and 2 take
            // the pxQuotient height that count 4 uses for both rows.
            3 -> if (index != 0) {
                child.layoutParams.width = LiveUtils.pxQuotient(2f, containerWidth, 2)
                child.layoutParams.height = LiveUtils.pxQuotient(2f, containerHeight, 2)
            } else {
                child.layoutParams.width = LiveUtils.pxQuotient(2f, containerWidth, 2)
                child.layoutParams.height = containerHeight
            }
            4 -> {
                child.layoutParams.width = LiveUtils.pxQuotient(2f, containerWidth, 2)
                child.layoutParams.height = LiveUtils.pxQuotient(2f, containerHeight, 2)
            }
            5, 6 -> {
                // Three columns with two gaps between them: if containerWidth were 1080 and
                // dpToPxInt(2f) gave 6, each tile would be (1080 - 12) / 3 = 356 wide. Counts 5
                // and 6 keep the four-item row height, and counts 7 to 9 split the height into
                // three rows in the same way.
                child.layoutParams.width = (containerWidth - ScreenUtils2.dpToPxInt(2f) * 2) / 3
                child.layoutParams.height = LiveUtils.pxQuotient(2f, containerHeight, 2)
            }
            7, 8, 9 -> {
                child.layoutParams.width = (containerWidth - ScreenUtils2.dpToPxInt(2f) * 2) / 3
                child.layoutParams.height = (containerHeight - ScreenUtils2.dpToPxInt(2f) * 2) / 3
            }
        }
    }
    /**
     * Places the child using its decorated measured size, which holds the tile size from
     * setUpDynamicLayoutSize plus any decoration insets. The container fields are used only to
     * centre short rows and to place the three-item right column.
     */
    private fun layoutChild(count: Int, index: Int, child: View) {

        if (PatchProxy.proxy(arrayOf(count, index, child), this, changeQuickRedirect, false, 23070).isSupported) {
            return
        }

        when (count) {
            1 -> layoutDecorated(
                child, 0, 0,
                getDecoratedMeasuredWidth(child),
                getDecoratedMeasuredHeight(child)
            )
            2 -> {
                // col and row come from index in a two-wide grid. For two items the row is always
                // 0, so index 0 starts at x 0 and index 1 starts one tile width across.
                val col = (index!! % 2)
                val row = (index!! - col) / 2
                val x = col * getDecoratedMeasuredWidth(child)
                val y = row * getDecoratedMeasuredHeight(child)
                layoutDecorated(
                    child, x, y, x + getDecoratedMeasuredWidth(child),
                    y + getDecoratedMeasuredHeight(child)
                )
            }
            // Index 0 sits at the top left. Index 1 starts 2 past the horizontal midpoint at the
            // top. Index 2 starts at the midpoint, 4 below the height of the first tile.
            3 -> when (index) {
                0 -> layoutDecorated(
                    child,
                    0, 0,
                    getDecoratedMeasuredWidth(child),
                    getDecoratedMeasuredHeight(child)
                )
                1 -> layoutDecorated(
                    child,
                    containerWidth / 2 + 2,
                    0,
                    containerWidth / 2 + getDecoratedMeasuredWidth(child),
                    getDecoratedMeasuredHeight(child)
                )
                2 -> layoutDecorated(
                    child,
                    containerWidth / 2,
                    getDecoratedMeasuredHeight(child) + 4,
                    containerWidth / 2 + getDecoratedMeasuredWidth(child),
                    containerHeight / 2 + getDecoratedMeasuredHeight(child) + 4
                )
            }
            4 -> {
                val col = (index!! % 2)
                val row = (index!! - col) / 2
                val x = col * getDecoratedMeasuredWidth(child)
                val y = row * getDecoratedMeasuredHeight(child)
                // Indexes 0 and 1 sit on the plain two-wide grid. Index 2 is shifted 4 left and 2
                // down. Index 3 starts 2 right of its cell but keeps the cell's right edge, so it
                // is 2 narrower.
                when (index) {
                    2 -> layoutDecorated(
                        child, x - 4, y + 2,
                        x - 4 + getDecoratedMeasuredWidth(child),
                        y + 2 + getDecoratedMeasuredHeight(child)
                    )
                    3 -> layoutDecorated(
                        child, x + 2, y,
                        x + getDecoratedMeasuredWidth(child),
                        y + getDecoratedMeasuredHeight(child)
                    )
                    else -> layoutDecorated(
                        child, x, y,
                        x + getDecoratedMeasuredWidth(child),
                        y + getDecoratedMeasuredHeight(child)
                    )
                }

            }
            5 -> {
                when (index) {
                    // The last two of five items are centred as a pair on the lower half. With a
                    // 1080 container and 356 tiles, left is (1080 - 712) / 2 = 184, so index 3
                    // spans 184 to 540 and index 4 spans 540 to 896, and both reach the container
                    // bottom.
                    3, 4 -> {
                        val left = (containerWidth - getDecoratedMeasuredWidth(child) * 2) / 2
                        val top = containerHeight / 2
                        val x = left + getDecoratedMeasuredWidth(child) * (index - 3)
                        layoutDecorated(
                            child, x, top,
                            x + getDecoratedMeasuredWidth(child),
                            containerHeight
                        )
                    }
                    else -> {
                        // Indexes 0 to 2 form the top row of a three-wide grid.
                        val col = (index!! % 3)
                        val row = (index!! - col) / 3
                        val x = col * getDecoratedMeasuredWidth(child)
                        val y = row * getDecoratedMeasuredHeight(child)
                        layoutDecorated(
                            child, x, y,
                            x + getDecoratedMeasuredWidth(child),
                            y + getDecoratedMeasuredHeight(child)
                        )
                    }
                }
            }
            // Full rows of three: index 4 gives col 1 and row 1, so it starts one tile width
            // across and one tile height down.
            6, 9 -> {
                val col = (index!! % 3)
                val row = (index!! - col) / 3
                val x = col * getDecoratedMeasuredWidth(child)
                val y = row * getDecoratedMeasuredHeight(child)
                layoutDecorated(
                    child, x, y,
                    x + getDecoratedMeasuredWidth(child),
                    y + getDecoratedMeasuredHeight(child)
                )
            }
            7 -> {
                when (index) {
                    // The seventh item sits alone in the last row, centred horizontally and
                    // aligned to the container bottom. Its right edge is containerWidth - left,
                    // which can differ from left plus the tile width by one because of integer
                    // division.
                    6 -> {
                        val left = (containerWidth - getDecoratedMeasuredWidth(child)) / 2
                        val y = containerHeight - getDecoratedMeasuredHeight(child)
                        layoutDecorated(
                            child, left, y,
                            containerWidth - left,
                            containerHeight
                        )
                    }
                    else -> {
                        val col = (index!! % 3)
                        val row = (index!! - col) / 3
                        val x = col * getDecoratedMeasuredWidth(child)
                        val y = row * getDecoratedMeasuredHeight(child)
                        layoutDecorated(
                            child, x, y,
                            x + getDecoratedMeasuredWidth(child),
                            y + getDecoratedMeasuredHeight(child)
                        )
                    }
                }
            }
            8 -> {
                when (index) {
                    // Items 6 and 7 are centred as a pair, like the five-item pair, but they are
                    // anchored at containerHeight minus the tile height rather than at mid-height.
                    6, 7 -> {
                        val left = (containerWidth - getDecoratedMeasuredWidth(child) * 2) / 2
                        val top = containerHeight - getDecoratedMeasuredHeight(child)
                        val x = left + getDecoratedMeasuredWidth(child) * (index - 6)
                        layoutDecorated(
                            child, x, top,
                            x + getDecoratedMeasuredWidth(child), containerHeight
                        )
                    }
                    else -> {
                        // The first six items fill two full rows of three.
                        val col = (index!! % 3)
                        val row = (index!! - col) / 3
                        val x = col * getDecoratedMeasuredWidth(child)
                        val y = row * getDecoratedMeasuredHeight(child)
                        layoutDecorated(
                            child, x, y,
                            x + getDecoratedMeasuredWidth(child), y + getDecoratedMeasuredHeight(child)
                        )
                    }
                }
            }

        }
    }
}
