/*
 * Holds the feed's shared collaborators in one object, which is passed to the large and small card
 * factories; they read only feedParams from it. The four var fields can be reassigned after
 * construction, while the other two cannot.
 */
package feed.adapter

import app.feed.mapper.DislikeRoomRepository
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.room.TabEventListener
import app.live.common2.DataSource2
import app.feed.room.FeedLiveParams
import com.meituan.robust.ChangeQuickRedirect

/**
 * 携带外部依赖项
 */
class FeedDependencies(
    var feedDataManager: FeedDataManager,
    var feedTabRepository: FeedTabRepository,
    var dataSource: DataSource2,
    var dislikeRepository: DislikeRoomRepository,
    val feedActionCallback: TabEventListener,
    val feedParams: FeedLiveParams,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
