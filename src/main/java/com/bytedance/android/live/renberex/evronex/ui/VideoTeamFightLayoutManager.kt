/*
 * Places a RecyclerView's items in a fixed, non-scrolling arrangement: by default item 0 is a
 * full-width header of firstItemHeight, and each later item is an itemWidth by itemHeight cell in
 * a four-column grid starting just below it. onLayoutChildren scraps the current children, then
 * for each position sets the view's layout params, adds and measures it, and positions it with
 * layoutDecorated. Each of these steps sits behind a redirect hook whose supported result skips
 * that step's default code.
 */
package com.bytedance.android.live.renberex.evronex.ui

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The three sizes are fixed for the manager's life and no scroll offset is kept, so each item's
 * frame depends only on its position and these values.
 */
class VideoTeamFightLayoutManager constructor(
    val firstItemHeight: Int,
    val itemWidth: Int,
    val itemHeight: Int
) : RecyclerView.LayoutManager() {

    /**
     * Hook slot shared by every instance and passed to each PatchProxy call below.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            23337
        )
        return if (result.isSupported) {
            result.result as RecyclerView.LayoutParams
        } else {
            // The defaults are WRAP_CONTENT (-2) in both directions; onLayoutChildren overwrites
            // the width and height of each child anyway.
            RecyclerView.LayoutParams(
                -2,
                -2
            )
        }
    }

    /**
     * Both scroll directions are refused, so items placed beyond the RecyclerView's bounds can
     * never be scrolled into view.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recycler, state),
                this@VideoTeamFightLayoutManager,
                changeQuickRedirect,
                false,
                23336
            ).isSupported
        ) {
            // With no items, every child is removed and recycled instead of being left on screen.
            if (state.itemCount == 0) {
                this@VideoTeamFightLayoutManager.removeAndRecycleAllViews(recycler)
            } else {
                // Current children go to scrap so getViewForPosition can hand them back for
                // rebinding and re-adding in this pass.
                this@VideoTeamFightLayoutManager.detachAndScrapAttachedViews(recycler)
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(state, recycler),
                        this@VideoTeamFightLayoutManager,
                        changeQuickRedirect,
                        false,
                        23338
                    ).isSupported
                ) {
                    val itemCount = state.itemCount
                    if (itemCount == 0) {
                        this@VideoTeamFightLayoutManager.removeAndRecycleAllViews(recycler)
                    } else {
                        var top: Int
                        var left: Int
                        var bottom: Int
                        var right: Int
                        // Every position from 0 to itemCount-1 is laid out in one pass, with no
                        // check for which items are visible.
                        for (i in 0 until itemCount) {
                            val view = recycler.getViewForPosition(i)
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(
                                        i,
                                        view
                                    ),
                                    this@VideoTeamFightLayoutManager,
                                    changeQuickRedirect,
                                    false,
                                    23340
                                ).isSupported
                            ) {
                                // Params are set before measureChild so that the measure uses
                                // these sizes; item 0 gets a MATCH_PARENT width (-1) and
                                // firstItemHeight, and the others get the grid cell size.
                                if (i != 0) {
                                    view.layoutParams.width = this@VideoTeamFightLayoutManager.itemWidth
                                    view.layoutParams.height = this@VideoTeamFightLayoutManager.itemHeight
                                } else {
                                    view.layoutParams.width = -1
                                    view.layoutParams.height = this@VideoTeamFightLayoutManager.firstItemHeight
                                }
                            }
                            this@VideoTeamFightLayoutManager.addView(view)
                            // Zero used space means each child is measured against the whole
                            // RecyclerView; only item 0's measured width is read later.
                            this@VideoTeamFightLayoutManager.measureChild(view, 0, 0)
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(
                                        i,
                                        view
                                    ),
                                    this@VideoTeamFightLayoutManager,
                                    changeQuickRedirect,
                                    false,
                                    23339
                                ).isSupported
                            ) {
                                // The first item spans the top; the others form a four-column grid below it.
                                if (i != 0) {
                                    // The column is (i-1) mod 4 and the row is (i-1)/4 below the
                                    // header; e.g. itemWidth 100, itemHeight 80 and
                                    // firstItemHeight 200 with i=6 give column 1 and row 1, so the
                                    // frame is left 100, top 280, right 200, bottom 360.
                                    left = (i - 1).rem(4) * this@VideoTeamFightLayoutManager.itemWidth
                                    top =
                                        this@VideoTeamFightLayoutManager.firstItemHeight + (i - 1) / 4 * this@VideoTeamFightLayoutManager.itemHeight
                                    // Right and bottom come from the fixed cell size, not the
                                    // measured size, so each cell spans exactly itemWidth by
                                    // itemHeight.
                                    right = left + this@VideoTeamFightLayoutManager.itemWidth
                                    bottom = top + this@VideoTeamFightLayoutManager.itemHeight
                                    this@VideoTeamFightLayoutManager.layoutDecorated(
                                        view,
                                        left,
                                        top,
                                        right,
                                        bottom
                                    )
                                } else {
                                    // The header runs from the left edge to its measured decorated
                                    // width, which follows from the MATCH_PARENT width set above;
                                    // its height is firstItemHeight whatever was measured.
                                    this@VideoTeamFightLayoutManager.layoutDecorated(
                                        view,
                                        0,
                                        0,
                                        this@VideoTeamFightLayoutManager.getDecoratedMeasuredWidth(
                                            view
                                        ),
                                        this@VideoTeamFightLayoutManager.firstItemHeight
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
