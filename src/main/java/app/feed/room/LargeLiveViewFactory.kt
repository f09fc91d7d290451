/*
 * Inflates the large live card layout and builds a FeedItemBinder from it. It reads payload slot 0
 * as a PayloadProvider for the data source and slots 1 to 4 as publish subjects.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R
import app.feed.mapper.DislikeRoomRepository
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.FeedItemBinder
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import io.reactivex.subjects.PublishSubject

/** 大尺寸直播卡片 */
class LargeLiveViewFactory(
    val liveItemDependency: FeedLiveViewModel,
    val feedPresenter: DislikeRoomRepository,
    val itemDependency: FeedDataManager,
    val callback: FeedTabRepository,
    val resourceProvider: DataSource2,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.garvinia_item_feed_live_large, parent, false)
        val feedDataKey = (payloads.getOrNull(0) as? PayloadProvider)?.dataSource
        // Each safe cast yields null when the slot is absent or is not a PublishSubject. The
        // element type is erased, so it is not checked.
        val disposable = payloads.getOrNull(1) as? PublishSubject<FeedItem?>
        val follow = payloads.getOrNull(2) as? PublishSubject<Any?>
        val dislike = payloads.getOrNull(3) as? PublishSubject<Any?>
        val reportData = payloads.getOrNull(4) as? PublishSubject<Boolean?>
        // The binder takes slot 1, then slot 4, then slots 2 and 3, so reordering the payload list
        // changes which subject each binder parameter receives.
        return FeedItemBinder(root, feedPresenter, itemDependency, feedDataKey, callback, resourceProvider, disposable, reportData, follow, dislike, liveItemDependency.fragment)
    }
}
