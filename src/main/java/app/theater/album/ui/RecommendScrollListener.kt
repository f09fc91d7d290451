/*
 * Reports the last scroll direction of the fragment's list, tagged with its tab name, whenever
 * scrolling comes to rest.
 */
package app.theater.album.ui

import androidx.recyclerview.widget.RecyclerView
import feed.analytics.FilterEventTracker

/**
 * 滚动监听器
 */
class RecommendScrollListener(private val fragment: TheaterRecommendListFragment) : RecyclerView.OnScrollListener() {

    /**
     * Stays -1 until the first scroll, so an idle state before any scroll reports nothing;
     * afterwards it is 1 when dy > 0, else 0.
     */
    private var lastScrollDirection = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollDirection != -1) {
            FilterEventTracker.reportSlideList("homepage_screening", fragment.tabName, lastScrollDirection)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        lastScrollDirection = if (dy > 0) 1 else 0
    }
}
