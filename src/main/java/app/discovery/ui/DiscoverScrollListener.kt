/*
 * Reports a slide event for one channel page whenever scrolling comes to rest, tagged with the
 * direction of the last scroll step. Nothing is reported before the first scroll step.
 */
package app.discovery.ui

import androidx.recyclerview.widget.RecyclerView
import feed.analytics.FilterEventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DiscoverScrollListener(private val fragment: DiscoveryFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, meaning no scroll seen yet. It becomes 1 after a step with positive dy and 0
     * otherwise, and is not reset after a report, so each later idle state reports the last
     * direction again.
     */
    private var scrolledDown = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, newState),
                this, changeQuickRedirect, false, 132377
            ).isSupported
        ) {
            return
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledDown != -1) {
            FilterEventTracker.reportSlideList(
                "discover",
                fragment.channelMobName,
                scrolledDown
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, dx, dy),
                this, changeQuickRedirect, false, 132378
            ).isSupported
        ) {
            return
        }
        // A dy of 0 counts as not down, the same as an upward step.
        scrolledDown = if (dy > 0) 1 else 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
