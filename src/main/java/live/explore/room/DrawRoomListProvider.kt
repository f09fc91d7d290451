package live.explore.room

import app.event3.CompletableViewModel
import app.event3.getViewModel
import app.network.api.NetworkManager
import com.bytedance.android.live.base.model.explore.InterestExploreCard
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import io.reactivex.schedulers.Schedulers

/**
 * The rooms an explore card showed that the user has not entered. When the user leaves the card
 * (a tag is clicked or the card is disliked) the rooms still unread are reported to the feedback
 * service with the page's unread extra. The card shares it under "explore_unread_context" plus its
 * hashCode(), which is the key [of] looks up.
 */
class DrawRoomListProvider : CompletableViewModel() {
    private val unreadRoomIds = LinkedHashSet<Long>()

    /** The unread_extra of the feed page the card came in; sent back with the report. */
    var extra: String? = null

    /** Adds the room the card stands for; a card without a room adds nothing. */
    fun addUnreadRoomIds(card: InterestExploreCard?) {
        val room = card?.signRoom() ?: return
        unreadRoomIds.add(room.id)
    }

    /** The room was entered, so it is no longer unread. */
    fun removeUnreadRoom(roomId: Long?) {
        if (roomId != null) {
            unreadRoomIds.remove(roomId)
        }
    }

    /** Reports the rooms still unread, once; nothing is sent when none are left. */
    fun collectUnreadRooms() {
        if (unreadRoomIds.isEmpty()) {
            return
        }
        val feedIds = unreadRoomIds.joinToString(",")
        unreadRoomIds.clear()
        NetworkManager.getInstance().getService(IFeedbackApi::class.java)
            .feedbackUnreadRequest(extra.orEmpty(), feedIds)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    companion object {
        /** The list shared by the card whose hashCode() is [hashCode], or null. */
        @JvmStatic
        fun of(hashCode: Int): DrawRoomListProvider? =
            getViewModel("explore_unread_context$hashCode", DrawRoomListProvider::class.java)
    }
}
