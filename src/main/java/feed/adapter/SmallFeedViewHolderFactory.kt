/*
 * Builds the small live card by inflating the small item layout and wrapping it in a
 * FeedCardRenderer. The renderer receives the shared dislike repository, feed data manager, tab
 * repository, data source and feed params. It also gets a data key and four event subjects, read
 * by position from args.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.mapper.DislikeRoomRepository
import com.bytedance.android.live.base.model.feed.FeedItem
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.FeedCardRenderer
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class SmallFeedViewHolderFactory(
    val dependencies: FeedDependencies,
    val dislikeRepository: DislikeRoomRepository,
    val feedDataManager: FeedDataManager,
    val feedTabRepository: FeedTabRepository,
    val dataSource: DataSource2,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup?, args: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, args), this, changeQuickRedirect, false, 59337)
        // When the proxy reports isSupported, its result is cast to FeedCardRenderer and returned,
        // and no layout is inflated.
        if (proxyResult.isSupported) {
            return proxyResult.result as FeedCardRenderer?
        }
        // A null parent has no context to inflate from, so the result is null.
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_live_small, parent, false)
                .let { view ->
                    val dataKey = (args?.getOrNull(0) as? PayloadProvider)?.getDataSource()
                    val fullEventSubject = args?.getOrNull(1) as? PublishSubject<*>
                    val closeEventSubject = args?.getOrNull(2) as? PublishSubject<*>
                    val dislikeSubject = args?.getOrNull(3) as? PublishSubject<*>
                    // Slots map to renderer arguments in the order 1, 4, 2, 3, so the reaction
                    // subject sits between the full and close subjects.
                    val reactSubject = args?.getOrNull(4) as? PublishSubject<*>
                    FeedCardRenderer(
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
