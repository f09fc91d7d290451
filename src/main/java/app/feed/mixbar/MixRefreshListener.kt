package app.feed.mixbar

import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout

/**
 * SwipeRefresh listener that triggers the load-more cycle for the mix feed.
 * When the user pulls to refresh, and more items are available, initiates
 * loading the next page.
 */
class MixRefreshListener(
    private val fragment: MixFeedFragment,
) : SwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRefresh() {
        // A handled patch skips all of the refresh logic.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136402).isSupported) {
            return
        }

        val isRefreshing = MixFeedFragment.panelOf(fragment).barRefreshLayout.isRefreshing

        // A pull made while a refresh is already running is ignored, so a second load is not
        // started.
        if (isRefreshing) {
            return
        }

        // If there are no more items, show toast
        if (!(fragment.panel as MixBarPanel).hasPrevious) {
            // The spinner is stopped before the toast, because returning without doing so would
            // leave it spinning.
            fragment.refreshDecorator.setRefreshing(false)
            UIUtils.displayToast(fragment.activity, R.string.cur_no_more)
            return
        }

        // Check network availability
        if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
            UIUtils.displayToast(fragment.activity, R.string.network_unavailable)
            fragment.refreshDecorator.setRefreshing(false)
            return
        }

        // Mode 2 is the load-more request. It runs only when more items exist and the network is
        // up.
        fragment.loadFeed(2)
    }
}
