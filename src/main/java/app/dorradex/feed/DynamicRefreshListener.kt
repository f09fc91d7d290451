/*
 * Reloads the fragment's feed through its presenter on pull-to-refresh, and does nothing when no
 * presenter exists.
 */
package app.dorradex.feed

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout

class DynamicRefreshListener(private val fragment: DorraDexFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter?.loadDetails()
    }
}
