package app.live.sdk.core.feed.scroll

import androidx.recyclerview.widget.RecyclerView
import appnav.FeedScroller

/**
 * The live feed list's current scroll state (a RecyclerView SCROLL_STATE_*), set by the feed's
 * scroll listener; while the list moves, FeedScroller reports the feed as scrolling, so the player
 * holds back.
 */
class ScrollStateMonitor private constructor() {

    @Volatile
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        private set

    fun setScrollState(state: Int) {
        scrollState = state
        FeedScroller.setScrolling(state != RecyclerView.SCROLL_STATE_IDLE)
    }

    fun isScrolling(): Boolean = scrollState != RecyclerView.SCROLL_STATE_IDLE

    companion object {
        private val instance = ScrollStateMonitor()

        @JvmStatic
        fun getInstance(): ScrollStateMonitor = instance
    }
}
