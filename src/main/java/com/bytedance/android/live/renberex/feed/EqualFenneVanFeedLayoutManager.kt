/*
 * Places items in a vertical grid spanCount wide that cannot scroll.
 */
package com.bytedance.android.live.renberex.feed

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class EqualFenneVanFeedLayoutManager(
    c: Context?,
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {
    /**
     * Both overrides return false, so drags never move the grid.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
