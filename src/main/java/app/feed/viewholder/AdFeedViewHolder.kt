package app.feed.viewholder

import android.view.View
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.room.data.FeedDataKey
import app.live.layout4.BaseViewHolder
import com.bytedance.android.live.base.model.feed.FeedItem
import io.reactivex.subjects.PublishSubject

/**
 * The ad card of the feed pages (layout garvinia_item_feed_ad). No ad service is present, so this
 * is a plain stand-in: the card shows no ad and takes no room in the list.
 */
class AdFeedViewHolder(
    itemView: View,
    val feedDataManager: FeedDataManager?,
    val feedDataKey: FeedDataKey?,
    val feedTabRepository: FeedTabRepository?,
    val fullEventSubject: PublishSubject<*>?,
    val dislikeEventSubject: PublishSubject<*>?,
) : BaseViewHolder<FeedItem>(itemView) {

    override fun bind(data: FeedItem?, position: Int) {
        itemView.visibility = View.GONE
    }
}
