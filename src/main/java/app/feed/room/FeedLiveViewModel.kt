/*
 * Holds the fragment and parameters of a drawer feed and builds the data sources that its view
 * holder factories take. A dislike repository is created over the network service's DislikeApi and
 * reused as the DataSource2 config, so both fields refer to one object. The data manager and tab
 * repository come from shared accessors. All fields are assigned once in init.
 */
package app.feed.room

import app.feed.data.FeedDataFactory
import app.feed.mapper.DislikeRoomRepository
import app.live.common2.DataSource2
import app.feed.tab.repo.TabRepository
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.feed.dislike.DislikeApi
import com.meituan.robust.ChangeQuickRedirect

class FeedLiveViewModel constructor(feedLiveFragment: DrawerFeedFragment, feedLiveParams: FeedLiveParams) {
    var fragment: DrawerFeedFragment
    var params: FeedLiveParams
    var dislikeController: DislikeRoomRepository
    var tabRepository: FeedDataManager
    var drawerRouter: FeedTabRepository
    var feedConfig: DataSource2

    init {
        fragment = feedLiveFragment
        params = feedLiveParams
        dislikeController = DislikeRoomRepository(NetworkManager.getInstance().getService<DislikeApi>(DislikeApi::class.java))
        // The data manager is the factory's shared one, and the tab repository is
        // the shared TabRepository instance, as in LiveFeedViewHolderFactory.
        tabRepository = FeedDataFactory.manager()
        drawerRouter = TabRepository.getInstance()
        feedConfig = dislikeController
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
