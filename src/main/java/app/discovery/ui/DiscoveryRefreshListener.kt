/*
 * Handles a pull-to-refresh on one discovery page. It skips the request while the page's presenter
 * reports isAttached. When offline it shows a network toast and stops the spinner. Otherwise it
 * sends the presenter the same event code 1 as refreshData, for the page's channelId, and logs a
 * refresh event.
 */
package app.discovery.ui

import app.voice.guide.VoiceGuideTracker
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout

internal class DiscoveryRefreshListener constructor(fragment: FeedModeDiscoveryFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    @JvmField
    val fragment: FeedModeDiscoveryFragment

    init {
        this.fragment = fragment
    }

    override fun onRefresh() {
        val presenter = FeedModeDiscoveryFragment.presenterOf(fragment)
        if (presenter != null && presenter.isAttached) return

        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            UIUtils.displayToast(fragment.getActivity(), R.string.network_unavailable)
            // No request is sent on this path, so the spinner is cleared here.
            fragment.refreshDecorator?.setRefreshing(false)
            return
        }
        presenter?.dispatchEvent(1, fragment.channelId)
        VoiceGuideTracker.reportEvent("refresh", "discover")
    }
}
