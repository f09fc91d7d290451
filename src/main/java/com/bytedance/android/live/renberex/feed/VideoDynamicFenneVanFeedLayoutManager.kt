/*
 * Linear list whose orientation and reverseLayout come from the caller; vertical scrolling is
 * blocked, so only a horizontal list can still scroll.
 */
package com.bytedance.android.live.renberex.feed

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class  VideoDynamicFenneVanFeedLayoutManager(
    c: Context?,
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
