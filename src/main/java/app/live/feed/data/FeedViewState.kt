/*
 * Immutable snapshot of the feed screen: whether it is refreshing, whether it is loading, and the
 * last error, or null when there is none.
 */
package app.live.feed.data

import com.meituan.robust.ChangeQuickRedirect

data class FeedViewState(
    val isRefreshing: Boolean,
    val isLoading: Boolean,
    val throwable: Throwable?
) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
