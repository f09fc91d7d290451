/*
 * A GridLayoutManager that, when its RecyclerView detaches from the window, asks each bound
 * BaseViewHolder to clear its disposables after the normal detach work.
 */
package com.bytedance.android.live.core.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.layout4.BaseViewHolder

/**
 *  在onDetachedFromWindow中做内存优化的GridLayoutManager
 *
 */
class MemorySafeGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onDetachedFromWindow(recyclerView: RecyclerView, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(recyclerView, recycler)
        recyclerView.adapter?.apply {
            // Walks adapter positions from last to first. Positions with no attached holder, or
            // with a holder that is not a BaseViewHolder, are skipped by the safe call and cast.
            // With no adapter, the loop does not run.
            for (i in itemCount - 1 downTo 0) {
                (recyclerView.findViewHolderForAdapterPosition(i) as? BaseViewHolder<*>)?.clearDisposables()
            }
        }
    }
}
