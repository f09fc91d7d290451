package app.live.sdk.core.feed.tab.presenter

import app.feed.room.FeedDataManager
import app.feed.room.FeedDataParams
import app.live.sdk.core.feed.room.DrawerItem
import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import feed.contract.FeedDataSource2
import feed.contract.FeedListContract

/**
 * The feed of one live tab (made by BaseFeedTabFragment): the tab's remote source and local store
 * joined in one session, with the tab's starting values, the shared data manager and the drawer's
 * tabs.
 */
class FeedPresenter(
    remoteSource: FeedDataSource2,
    dataStore: FeedListContract,
    val params: FeedDataParams,
    val dataManager: FeedDataManager,
    val drawerItems: List<DrawerItem>
) {
    /** Loads from the remote source and keeps the pages in the local store. */
    val session = FeedRepositoryBoth(remoteSource, dataStore)
}
