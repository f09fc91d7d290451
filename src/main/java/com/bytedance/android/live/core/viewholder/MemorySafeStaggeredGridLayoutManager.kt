/*
 * A StaggeredGridLayoutManager built from a span count and an orientation, with a detach hook that
 * adds nothing to the parent's behavior.
 */
package com.bytedance.android.live.core.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MemorySafeStaggeredGridLayoutManager(context: Context, spanCount: Int, orientation: Int) :
        StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Only delegates to the parent, so no view holder cleanup happens here, unlike the grid
     * manager.
     */
    override fun onDetachedFromWindow(recyclerView: RecyclerView, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(recyclerView, recycler)
    }
}
