/*
 * Handles swipe refresh by reloading the channel only when no load is running; otherwise it just
 * stops the spinner.
 */
package app.discovery.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.fragment_discovery.*

/**
 * Listener for the SwipeRefreshLayout refresh action.
 */
class RefreshListener2(private val fragment: ChannelFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132509).isSupported
        ) {
            return
        }
        // Only an explicit false starts the refresh. Example: a null value or a missing view model
        // makes null == false false, so the spinner is stopped instead.
        if (fragment.viewModel?.loadingLiveData?.value == false) {
            ChannelFragment.refreshChannel(fragment, false)
        } else {
            fragment.refresh_layout.isRefreshing = false
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
