package app.feedback.event

import com.bytedance.android.live.base.model.feed.FeedItem

/** The feed item whose feedback card is dismissed. */
class FeedItemDismissEvent(@JvmField val item: FeedItem?) {
    /** The id of the item's room, 0 without one. */
    @JvmField
    val id: Long = item?.room?.id ?: 0L
}
