/*
 * Builds the large-image live card by inflating the large item layout and wrapping it in a
 * FeedItemBinder. The binder receives the shared dislike repository, feed data manager, tab
 * repository and data source, the feed params from the dependencies, and up to four event
 * subjects. Params slot 0 supplies the data key through a PayloadProvider and slots 1 to 4 supply
 * the subjects; absent or mistyped slots become null.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.mapper.DislikeRoomRepository
import com.bytedance.android.live.base.model.feed.FeedItem
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.FeedItemBinder
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

/**
 * 大图布局工厂
 */
class LargeFeedViewHolderFactory(
    val dependencies: FeedDependencies,
    val dislikeRepository: DislikeRoomRepository,
    val feedDataManager: FeedDataManager,
    val feedTabRepository: FeedTabRepository,
    val dataSource: DataSource2,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59336)
        // A proxy result marked isSupported is returned as it is and skips inflation.
        if (proxyResult.isSupported) {
            return proxyResult.result as FeedItemBinder?
        }
        // A null parent returns null, since inflation needs its context.
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_live_large, parent, false)
                .let { view ->
                    val dataKey = (params?.getOrNull(0) as? PayloadProvider)?.getDataSource()
                    val fullEventSubject = params?.getOrNull(1) as? PublishSubject<*>
                    val closeEventSubject = params?.getOrNull(2) as? PublishSubject<*>
                    val dislikeSubject = params?.getOrNull(3) as? PublishSubject<*>
                    // Slot 4 is read last but is passed before the close and dislike subjects, so
                    // the binder's argument order differs from the slot order: slots 1, 4, 2, 3.
                    val reactSubject = params?.getOrNull(4) as? PublishSubject<*>
                    FeedItemBinder(
                        view,
                        dislikeRepository,
                        feedDataManager,
                        dataKey,
                        feedTabRepository,
                        dataSource,
                        fullEventSubject as PublishSubject<FeedItem>?,
                        reactSubject as PublishSubject<Boolean>?,
                        closeEventSubject as PublishSubject<Any>?,
                        dislikeSubject as PublishSubject<Any>?,
                        dependencies.feedParams
                    )
                }
        } else {
            null
        }
        return property
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
