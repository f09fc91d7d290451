/*
 * Listens to a RecyclerView's scroll events for an AppointmentFeedFragment and writes
 * scroll-derived state back into that fragment. When dragging begins it empties the fragment's
 * loadedIds. When scrolling settles it stores the first fully visible item position in
 * scrollState. On each state change it also passes the new state to the shared ScrollStateMonitor
 * and, while the fragment has a context, reports it through WidgetEventReporter.
 */
package app.feed.appointment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.sdk.core.feed.scroll.ScrollStateMonitor
import app.live.sdk.base.feed.event.WidgetEventReporter
import app.perf.WidgetEventTracker

class GridScrollListener : RecyclerView.OnScrollListener {

    companion object {
        /**
         * Static hook read by PatchProxy.proxy in both overrides; when a redirect set here reports
         * isSupported, the override returns before any of its own body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val fragment: AppointmentFeedFragment

    constructor(fragment: AppointmentFeedFragment) {
        this.fragment = fragment
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, newState),
                this,
                changeQuickRedirect,
                false,
                58778
            ).isSupported
        ) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.loadedIds.clear()
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast is unchecked, so this listener must only be attached to a RecyclerView laid
            // out by a GridLayoutManager; the stored position is RecyclerView.NO_POSITION (-1)
            // when no item is fully visible.
            fragment.scrollState = (recyclerView.getLayoutManager() as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
            // The top offset of that item is read but not kept.
            (recyclerView.getLayoutManager() as GridLayoutManager).findViewByPosition(fragment.scrollState)?.top
        }
        // Runs for every state, not only dragging or idle, and before the context check, so the
        // monitor is updated even when the fragment is detached.
        ScrollStateMonitor.getInstance().setScrollState(newState)
        // A detached fragment has no context, so the widget event report is skipped in that case.
        val context: Context = fragment.context ?: return
        WidgetEventReporter.onScroll(
            WidgetEventTracker.Stage.LiveFeedScroll.name,
            fragment,
            context,
            newState
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, dx, dy),
                this,
                changeQuickRedirect,
                false,
                58779
            ).isSupported
        ) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 20) {
        } else if (dy < -20) {
        }
    }
}
