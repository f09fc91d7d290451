/*
 * Runs the teen-mode recommendation feed and reloads it after an exposure signal from
 * TeenModeManager. The ExposureHelper listener is added in onViewCreated and removed in onDestroy.
 * It sets pendingRefresh and the FeedState flag needsRefresh. onResume and onVisibleRefresh then
 * call refreshFeed once the page is visible, and refreshFeed drives the FeedFetchPresenter. The
 * panel from createPanel reads needsRefresh to toast after the reload.
 */
package teen.feed.panel

import android.os.Bundle
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.presenter.FeedFetchPresenter
import app.feed.skylight.handler.FeedTeenFragment
import app.common.util.CoroutineUtils
import app.teen.mode3.TeenModeManager
import app.teen.mode3.TeenModeStore
import com.ss.android.ugc.aweme.teen.common.observer.ExposureHelper
import com.ss.android.ugc.aweme.teen.common.observer.ExposureListener
import com.ss.android.ugc.aweme.teen.feed.model.FeedState

/**
 * 青少年模式下的推荐流 fragment
 */
class TeenFeedFragment : FeedTeenFragment() {

    /**
     * Cleared only when refreshFeed starts a non-forced fetch, so a refresh stopped by no network
     * or by canLoadMore is tried again on the next resume or visible refresh.
     */
    private var pendingRefresh = false

    companion object {
        @JvmStatic
        fun getFetchPresenter(fragment: TeenFeedFragment): FeedFetchPresenter {
            // Unchecked cast: throws ClassCastException if the presenter is of any other type.
            return fragment.presenter as FeedFetchPresenter
        }
    }

    /**
     * The panel asks the same factory with this same fragment and reads needsRefresh from the
     * state it gets.
     */
    private val stateLazy = CoroutineUtils.createLazy {
        FeedState.FeedStateFactory.of(this)
    }

    private val feedObserver = ExposureHelper(object : ExposureListener {
        override fun onFeedHidden(position: Int) {
        }

        override fun onFeedExposed(position: Int) {
            // no refresh is scheduled while a forced refresh is still loading
            if (getFetchPresenter(this@TeenFeedFragment).forceRefresh && (presenter as FeedFetchPresenter).canLoadMore()) {
                return
            }
            // pendingRefresh triggers the reload in this fragment, while needsRefresh makes the
            // panel show its toast when that reload's result arrives.
            pendingRefresh = true
            stateLazy.value.needsRefresh = true
        }
    })

    override fun refreshFeed(pullType: Boolean): Boolean {
        if (!isViewValid) {
            return false
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UIUtils.displayToast(activity, R.string.network_unavailable)
            refreshDecorator.setRefreshing(false)
            return false
        }
        if ((presenter as FeedFetchPresenter).canLoadMore()) {
            return false
        }
        val forceRefresh = (presenter as FeedFetchPresenter).forceRefresh
        (presenter as FeedFetchPresenter).setPendingSync(pullType)
        // With forceRefresh set, only the refreshing indicator is shown and true is returned,
        // leaving pendingRefresh set; otherwise the flag is cleared before fetchData(1, feedType,
        // 1), whose result is returned.
        if (forceRefresh) {
            refreshDecorator.setRefreshing(true)
        } else {
            pendingRefresh = false
            return (presenter as FeedFetchPresenter).fetchData(1, feedType, 1)
        }
        return true
    }

    override fun createPanel(): FullFeedFragmentPanel {
        return TeenFullFeedPanel(
            "homepage_teen",
            feedType
        )
    }

    override fun hasCachedFeed(): Boolean {
        return true
    }

    override fun onVisibleRefresh() {
        super.onVisibleRefresh()
        if (userVisibleHint && pendingRefresh) {
            refreshFeed(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && userVisibleHint && pendingRefresh) {
            refreshFeed(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TeenModeStore.loadCachedResponse()
        super.onViewCreated(view, savedInstanceState)
        TeenModeManager.addListener(feedObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        TeenModeManager.removeListener(feedObserver)
    }
}
