/*
 * Handles the pull-to-refresh gesture on a channel page.
 */
package app.discovery.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class RefreshListener(private val fragment: DiscoveryFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132380).isSupported) {
            return
        }
        // When the presenter reports isAttached, the gesture only stops the spinner; otherwise the
        // fragment reloads through refreshData.
        if (fragment.presenter?.isAttached == true) {
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        } else {
            fragment.refreshData()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
