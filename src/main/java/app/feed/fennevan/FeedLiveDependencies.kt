/*
 * Groups what the item factories share: the hosting appointment fragment, plus a data manager and
 * a tab repository that are each fetched once, when an instance is constructed.
 */
package app.feed.fennevan

import app.feed.appointment.AppointmentFeedFragment
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.data.FeedDataFactory
import app.feed.room.provider.FeedProviders
import com.meituan.robust.ChangeQuickRedirect

/**
 * item创建器共用的依赖
 */
class FeedLiveDependencies(feedLiveFragment: AppointmentFeedFragment) {
    /**
     * AppointmentViewHolderFactory reads this fragment for both the holder's context and its
     * fragment argument.
     */
    val fragment: AppointmentFeedFragment = feedLiveFragment
    /**
     * The factory's shared data manager.
     */
    val dataSource: FeedDataManager = FeedDataFactory.manager()
    val feedCallbacks: FeedTabRepository = FeedProviders.provideFeedTabRepository()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
