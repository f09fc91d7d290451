package app.dorradex.feed

import app.live.pullrefresh.OnRefreshListener

class DynamicRefreshListener(private val fragment: DorraDexFragment) : OnRefreshListener {
    override fun onRefresh() {
        // Pull-to-refresh reloads the whole list through the presenter; does nothing before
        // initData has created it.
        fragment.presenter?.loadDetails()
    }
}
