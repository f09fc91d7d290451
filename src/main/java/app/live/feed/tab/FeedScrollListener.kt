/*
 * Records scroll state changes in a shared monitor and widget event reporting, and turns vertical
 * scroll deltas beyond 20 px into hide or show calls on the fragment.
 */
package app.live.feed.tab

import androidx.recyclerview.widget.RecyclerView
import app.live.sdk.base.feed.event.WidgetEventReporter
import app.perf.WidgetEventTracker
import app.live.sdk.core.feed.scroll.ScrollStateMonitor

/**
 * 监听列表滑动
 */
class FeedScrollListener(private val fragment: BaseFeedTabFragment) : RecyclerView.OnScrollListener() {

    //当状态改变时回调
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        ScrollStateMonitor.getInstance().setScrollState(newState)
        WidgetEventReporter.onScroll(
            WidgetEventTracker.Stage.LiveFeedScroll.name, fragment, fragment.context!!,
            newState
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //dx水平滑动距离，dy垂直滑动距离
        super.onScrolled(recyclerView, dx, dy)
        // For example, dy 30 (scrolling further down the list) hides the control, dy -30 shows it,
        // and dy 15 changes nothing.
        if (dy > 20) {
            fragment.onScrollDirectionChanged(0)
        } else if (dy < -20) {
            fragment.onScrollDirectionChanged(1)
        }
    }
}
