/*
 * Builds the view holder for ad items in the feed list. The factory keeps the data manager and tab
 * repository it is given. On each call it inflates the ad item layout and picks optional extras
 * out of the positional payloads. Payload 0 supplies the data key through a PayloadProvider, and
 * payloads 2 and 3 are subjects passed to the holder as config events and a fetch signal. Each
 * slot is checked by size and type, so a missing or mistyped slot becomes null.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R
import app.feed.mapper.DislikeRoomRepository
import app.feed.fennevan.PayloadProvider
import app.feed.room.data.FeedDataKey
import app.feed.viewholder.AdFeedViewHolder
import app.live.common2.DataSource2
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class AdFeedViewHolderFactory(
    val feedAdapterHelper: DislikeRoomRepository,
    val adListener: FeedDataManager,
    val adRepository: FeedTabRepository,
    val adConfig: DataSource2
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any?): BaseViewHolder<*> {
        // When the patch proxy reports the call as supported, its result is returned in place of
        // the whole method body.
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, payloads), this, changeQuickRedirect, false, 57883)
        if (result.isSupported) {
            return result.result as AdFeedViewHolder
        }
        // attachToRoot is false, so the parent only supplies layout parameters and the view is not
        // added to it here.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_feed_ad, parent, false)
        var feedDataKey: FeedDataKey? = null
        if (payloads.isNotEmpty() && payloads[0] is PayloadProvider) {
            feedDataKey = (payloads[0] as PayloadProvider).getDataSource()
        }

        // Payloads 1 and 4 are read but not handed to the view holder.
        var removeEvents: PublishSubject<FeedItem?>? = null
        if (payloads.size > 1 && payloads[1] is PublishSubject<*>) {
            removeEvents = (payloads[1] as PublishSubject<FeedItem?>)
        }

        var configEvents: PublishSubject<Any?>? = null
        if (payloads.size > 2 && payloads[2] is PublishSubject<*>) {
            configEvents = (payloads[2] as PublishSubject<Any?>)
        }

        var fetchDataSignal: PublishSubject<Any?>? = null
        if (payloads.size > 3 && payloads[3] is PublishSubject<*>) {
            fetchDataSignal = (payloads[3] as PublishSubject<Any?>)
        }

        var animationDetachProvider: PublishSubject<Boolean?>? = null
        if (payloads.size > 4 && payloads[4] is PublishSubject<*>) {
            animationDetachProvider = (payloads[4] as PublishSubject<Boolean?>)
        }

        return AdFeedViewHolder(itemView, adListener, feedDataKey, adRepository, configEvents, fetchDataSignal)
    }

    /**
     * Static hook field read by every PatchProxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
