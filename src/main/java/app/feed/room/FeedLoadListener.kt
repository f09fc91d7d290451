/*
 * Forwards feed load events to a CoverLoader, labelling each as "refresh" or "load_more" by its
 * load type; other load types are ignored.
 */
package app.feed.room

import com.bytedance.common.utility.NetworkUtils
import app.accessibility.AppContextHolder
import app.feed.model.FeedPageInfo

class FeedLoadListener : LoadCallback {

    /**
     * Replaced by a fresh, started instance on every onStart; it is null before the first one, so
     * earlier errors and successes are dropped by the safe calls.
     */
    var presenter: CoverLoader? = null

    override fun onStart(type: LoadCallback.LoadType, tabId: String) {
        presenter = CoverLoader()
        presenter?.start()
    }

    override fun onError(type: LoadCallback.LoadType, tabId: String, error: Throwable) {
        if (type == LoadCallback.LoadType.REFRESH) {
            // Failures are reported only while the network is available, so errors raised while
            // offline are not passed on.
            if (NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                presenter?.onError("refresh", error)
            }
        } else if (type == LoadCallback.LoadType.LOAD_MORE) {
            if (NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                presenter?.onError("load_more", error)
            }
        }
    }

    override fun onSuccess(type: LoadCallback.LoadType, tabId: String, page: FeedPageInfo) {
        if (type == LoadCallback.LoadType.REFRESH) {
            presenter?.onSuccess("refresh")
        } else if (type == LoadCallback.LoadType.LOAD_MORE) {
            presenter?.onSuccess("load_more")
        }
    }
}
