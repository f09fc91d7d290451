/*
 * Stops the swipe-to-refresh spinner of a ChannelFragment when the observed value becomes false;
 * true is ignored. Because it calls requireView, it must only receive values while the fragment
 * has a view, or it throws IllegalStateException.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class RefreshStateObserver(private val fragment: ChannelFragment) : Observer<Boolean> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(state: Boolean) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 132514).isSupported) {
            return
        }
        if (!state) {
            val refreshLayout = fragment.requireView().findViewById(R.id.refresh_layout) as SwipeRefreshLayout
            refreshLayout.isRefreshing = false
        }
    }
}
