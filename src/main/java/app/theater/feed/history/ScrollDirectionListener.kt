/*
 * Remembers the direction of the latest scroll movement on a RecyclerView and, whenever scrolling
 * comes to rest, reports it with the fragment's tabName through FilterEventTracker.
 */
package app.theater.feed.history

import androidx.recyclerview.widget.RecyclerView
import feed.analytics.FilterEventTracker

/**
 * 滚动方向监听器
 * 记录每次滚动的方向（向下滚动=1，向上滚动=0）
 */
internal class ScrollDirectionListener(
    private val viewModel: TheaterHistoryListFragment
) : RecyclerView.OnScrollListener() {

    // 记录最后一次滚动方向
    private var lastScrollDirection: Int = -1

    /**
     * A dy of zero also records 0, and only the last callback before idle counts.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy > 0 表示手指向上滑动，列表向下滚动
        // dy < 0 表示手指向下滑动，列表向上滚动
        lastScrollDirection = if (dy > 0) 1 else 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // -1 means no scroll yet, so nothing is sent; after that the value is never reset.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动结束时，上报最后一次滚动方向
            if (lastScrollDirection != -1) {
                FilterEventTracker.reportSlideList(
                    "homepage_screening",
                    viewModel.tabName,
                    lastScrollDirection
                )
            }
        }
    }
}
