/*
 * Forwards the list adapter's load-more request to ProfileMixFragment.loadMore, unless a
 * PatchProxy patch handles the call first.
 */
package app.profile.mix

import app.feed.adapter.LoadMoreAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Connects the list's load-more to the fragment's loadMore.
 */
class MixRefreshCallback(private val fragment: ProfileMixFragment) : LoadMoreAdapter.AdapterListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun loadMore() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136348).isSupported) {
            return
        }
        fragment.loadMore()
    }
}
