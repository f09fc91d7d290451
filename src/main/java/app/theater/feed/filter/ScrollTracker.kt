/*
 * Reports list slide events for the screening tab. onScrolled records the direction of the latest
 * scroll step, and onScrollStateChanged reports that value once the list comes to rest. The two
 * callbacks share lastPosition, which stays -1 until the first scroll, so nothing is reported
 * before the list has moved.
 */
package app.theater.feed.filter

import androidx.recyclerview.widget.RecyclerView
import feed.analytics.FilterEventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ScrollTracker(private val owner: TheaterListFragment) :
        RecyclerView.OnScrollListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at -1 for no scroll seen yet, then holds 1 after a step with dy > 0 and 0 otherwise.
     * It is never reset to -1.
     */
    private var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so only the end of a scroll is reported.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    recyclerView,
                    Integer.valueOf(newState)
                ), this, changeQuickRedirect, false, 141463
            ).isSupported || newState != 0
        ) {
            return
        }
        this.lastPosition.takeIf { it != -1 }?.let {
            FilterEventTracker.reportSlideList("homepage_screening", owner.tabName, it)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    recyclerView,
                    Integer.valueOf(dx),
                    Integer.valueOf(dy)
                ), this, changeQuickRedirect, false, 141464
            ).isSupported
        ) {
            return
        }
        // Only the last step counts: a drag that ends with dy -3 stores 0 even if earlier steps
        // had positive dy.
        lastPosition = if (dy > 0) 1 else 0
    }
}
