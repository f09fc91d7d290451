/*
 * Arranges items in a vertical grid of spanCount columns that cannot scroll in either direction.
 */
package com.bytedance.android.live.renberex.feed

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class AudioRoomFeedLayoutManager(
    c: Context?,
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {
    /**
     * Returning false on both axes keeps the grid fixed in place.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
