/*
 * Callbacks through which AwemeListPresenter shows each stage of a refresh or load-more: started,
 * result with a has-more flag, empty, or error.
 */
package app.feed.carplay.presenter

import app.mvp.BaseView
import com.ss.android.ugc.aweme.feed.model.Aweme

interface AwemeListView : BaseView {
    fun showRefreshing()
    fun showRefreshResult(items: List<Aweme>, hasMore: Boolean)
    fun showRefreshError(e: Exception)
    fun showRefreshEmpty()

    fun showLoadingMore()
    fun showLoadMoreError(e: Exception)
    fun showLoadMoreResult(items: List<Aweme>, hasMore: Boolean)
    fun showLoadMoreEmpty()
}
