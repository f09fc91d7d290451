/*
 * Keeps statusView in step with list loads: dispatchEvent updates the panel, starts the request
 * through the base presenter and records whether one began; onSuccess and onFailed then update the
 * panel from loading and refreshing, clear both flags and hand off to the base class. Each method
 * first offers the call to PatchProxy under its own number and returns early when a patch handles
 * it.
 */
package com.ss.android.ugc.aweme.discovery.presenter

import app.discovery.feed.BaseFeedLoader
import app.evravio.ListView2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter

class FeedModeDiscoveryPresenter : BaseListPresenter<BaseFeedLoader<*>>() {
    /** The feed panel that shows the loading state; the fragment sets it. */
    var statusView: ListView2? = null
    /**
     * Cleared after each success or failure; nothing in this class sets it to true.
     */
    var refreshing = false
    /**
     * True from a dispatchEvent that started a request until the next onSuccess or onFailed.
     */
    var loading = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess() {
        // When PatchProxy reports the call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                132372
            ).isSupported
        ) return
        // With loading true and refreshing false this passes false; if no request was started or a
        // refresh is set it passes true.
        statusView?.updateLoadState(!loading || refreshing)
        // Both flags are reset after the panel update so that update reads this request's values,
        // and before super so anything super triggers sees them cleared.
        loading = false
        refreshing = false
        super.onSuccess()
    }

    override fun dispatchEvent(vararg params: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(params),
            this,
            changeQuickRedirect,
            false,
            132373
        )
        // A supported patch supplies the return value in place of the normal path.
        if (result.isSupported) return result.result as Boolean
        statusView?.updateLoadState(refreshing)
        // remembers whether a request was actually started
        loading = super.dispatchEvent(*params)
        return loading
    }

    override fun onFailed(e: Exception?) {
        if (PatchProxy.proxy(
                arrayOf(e),
                this,
                changeQuickRedirect,
                false,
                132374
            ).isSupported
        ) return
        // Same rule as onSuccess, so a failure leaves the panel in the same state a success would.
        statusView?.updateLoadState(!loading || refreshing)
        loading = false
        refreshing = false
        super.onFailed(e)
    }

    fun hasMoreItems(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132370
        )
        if (result.isSupported) return result.result as Boolean
        // Is false when view is null as well as when it reports no more items.
        return view?.hasMore() == true
    }

}
