package app.feedback.event

import android.os.Bundle
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * A feedback card to show in the room: the feed item that carries the card, the card's room, its
 * extra arguments and the room it belongs to.
 */
class FeedbackCardEvent(
    @JvmField val item: FeedItem?,
    @JvmField val room: Room,
    @JvmField val extra: Bundle,
    @JvmField val roomId: Long?,
) {
    /** The card's id, which the sender puts in [room]'s id. */
    @JvmField
    val cardId: Long = room.id

    /** The feed item's type, 0 without an item. */
    @JvmField
    val type: Int = item?.type ?: 0
}
