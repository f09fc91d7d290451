package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The song lists' RecyclerView: scrolling on at the end of the list (down, or right for a
 * horizontal list) asks the listener for the next page.
 */
open class CommonPull2LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var onLoadMore: (() -> Unit)? = null

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val atEnd = (dy > 0 && !canScrollVertically(1)) || (dx > 0 && !canScrollHorizontally(1))
        if (atEnd) onLoadMore?.invoke()
    }
}
