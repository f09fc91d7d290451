/*
 * Implements ILiveDrawerFeed. On construction the instance registers itself with ServiceLocator
 * unless an implementation is already registered. clearDrawerData resets the feed state held by
 * two view models that ViewModelProviders.of(activity) scopes to the given activity.
 */
package app.live.drawer.feed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.core.ServiceLocator
import app.live.drawer.FeedListViewModel
import app.feed.tab.VideoFeedViewModel
import app.logging.LogUtils
import com.bytedance.android.live.base.service.ILiveDrawerFeed
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawerFeedService : ILiveDrawerFeed {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Registers this instance only when no implementation is registered yet
        if (ServiceLocator.getService(ILiveDrawerFeed::class.java) == null) {
            ServiceLocator.register(ILiveDrawerFeed::class.java, this)
        }
    }

    override fun clearDrawerData(activity: FragmentActivity) {
        // When PatchProxy reports the call as supported, the method returns at once and the reset
        // below never runs.
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 58241).isSupported) return

        if (activity == null) return

        // Any exception is logged under a fixed tag and not rethrown, so a failure in the first
        // view model skips the paging reset and reload in the second.
        try {
            ViewModelProviders.of(activity).get(FeedListViewModel::class.java).clearFeeds()
            ViewModelProviders.of(activity).get(VideoFeedViewModel::class.java).apply {
                // Paging fields are cleared before reloadFeed, so the reload runs with hasMore
                // false and a zero page count and offset.
                hasMore = false
                pageCount = 0
                pageOffset = 0
                reloadFeed()
            }
        } catch (t: Exception) {
            LogUtils.errorThrowable("LiveDrawerFeedService.clearDrawerData", t)
        }
    }
}
