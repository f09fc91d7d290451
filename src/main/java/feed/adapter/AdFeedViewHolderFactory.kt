/*
 * Inflates the ad item layout into a feed list parent and wraps it in an ad view holder that
 * shares the feed data manager and tab repository. Event subjects and the data key come from a
 * positional params array, read so that missing or mistyped slots become null.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.mapper.DislikeRoomRepository
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.viewholder.AdFeedViewHolder
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class AdFeedViewHolderFactory(
    val dislikeRepository: DislikeRoomRepository,
    val feedDataManager: FeedDataManager,
    val feedTabRepository: FeedTabRepository,
    val dataSource: DataSource2,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        // Only when the proxy reports isSupported is its result returned in place of the body
        // below.
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59339)
        if (proxyResult.isSupported) {
            return proxyResult.result as AdFeedViewHolder?
        }
        // Without a parent there is no context to inflate from, so null is returned.
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_ad, parent, false)
                .let { view ->
                    val p0 = params?.getOrNull(0)
                    // A missing slot 0, or a value there that is not a PayloadProvider, leaves the
                    // key null.
                    val dataKey = when (p0) {
                        is app.feed.fennevan.PayloadProvider -> p0.getDataSource()
                        else -> null
                    }
                    params?.getOrNull(1) as? PublishSubject<*>
                    // getOrNull and as? tolerate short arrays: with three params, slot 2 yields a
                    // subject while slots 3 and 4 yield null.
                    val closeEventSubject = params?.getOrNull(2) as? PublishSubject<*>
                    val camera = params?.getOrNull(3) as? PublishSubject<*>
                    val profileItemEventSubject = params?.getOrNull(4) as? PublishSubject<*>
                    AdFeedViewHolder(
                        itemView = view,
                        feedDataManager = feedDataManager,
                        feedDataKey = dataKey,
                        feedTabRepository = feedTabRepository,
                        fullEventSubject = closeEventSubject,
                        dislikeEventSubject = camera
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
