/*
 * Builds the view holder for a live card in the drawer list. The heartbeat-opt feature toggle
 * chooses both the layout and the holder class. Payload slot 0 yields the data source through a
 * PayloadProvider, and slots 1 to 4 are passed on as publish subjects. Report params and the
 * fragment come from the FeedLiveViewModel given to the constructor.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R
import app.feed.drawer.DrawerCoverCell
import app.feed.drawer.RecommendDrawerItemPresenter
import app.feed.mapper.DislikeRoomRepository
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.BaseFeedHolder
import app.flags.LiveFeatureToggles
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import io.reactivex.subjects.PublishSubject

/** 抽屉列表直播卡片 */
class DrawerFeedViewFactory(
    val dependencies: FeedLiveViewModel,
    val itemDependency: DislikeRoomRepository,
    val viewDependency: FeedDataManager,
    val callback: FeedTabRepository,
    val resourceProvider: DataSource2,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<Any> {
        val useIot = LiveFeatureToggles.isHeartbeatOptEnabled()
        val root = LayoutInflater.from(parent.context)
            .inflate(
                if (useIot) R.layout.garvinia_feed_item_drawer_feed_iot else R.layout.garvinia_feed_item_drawer_feed_live_small,
                parent, false
            )
        val feedDataKey = (payloads.getOrNull(0) as? PayloadProvider)?.dataSource
        // Slot order is follow, dislike, sort, report data. The holders take them as follow,
        // report data, dislike, sort, so a change to the payload order changes which subject each
        // holder field gets.
        val follow = payloads.getOrNull(1)
        val dislike = payloads.getOrNull(2)
        val sort = payloads.getOrNull(3)
        val reportData = payloads.getOrNull(4)
        val reportParams = dependencies.params.getReportParams()
        // With the toggle on, RecommendDrawerItemPresenter gets the iot layout. Otherwise
        // DrawerCoverCell gets the small live layout and is also given parent.
        val holder: BaseFeedHolder = if (LiveFeatureToggles.isHeartbeatOptEnabled()) {
            RecommendDrawerItemPresenter(root, itemDependency, viewDependency, feedDataKey, callback, resourceProvider, follow as? PublishSubject<FeedItem?>, reportData as? PublishSubject<Boolean?>, dislike as? PublishSubject<Any?>, sort as? PublishSubject<Any?>, reportParams, dependencies.fragment, dependencies.fragment)
        } else {
            DrawerCoverCell(root, itemDependency, viewDependency, feedDataKey, callback, resourceProvider, follow as? PublishSubject<FeedItem?>, reportData as? PublishSubject<Boolean?>, dislike as? PublishSubject<Any?>, sort as? PublishSubject<Any?>, parent, reportParams, dependencies.fragment, dependencies.fragment)
        }
        // Both holder classes are BaseFeedHolder. The unchecked cast widens the result to the
        // BaseViewHolder<Any> type that this override declares.
        return holder as BaseViewHolder<Any>
    }
}
