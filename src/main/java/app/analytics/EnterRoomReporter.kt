/*
 * Sends show events for enter-room messages carried as a ChatMessage inside a GiftMessageContent
 * card. The anchor's or the audience's info type, picked by isOwner, selects a special-message
 * event, a relation event or no event at all.
 */
package app.analytics

import app.card.CardBase
import app.chat.message.span.GiftMessageContent
import app.live.message.BaseMessage
import app.live.message.ChatMessage
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * Reports show events for enter-room messages.
 */
object EnterRoomReporter {
    /**
     * Indexed by info type. Only indices 1 and 2 are ever read, because reportRelation requires
     * infoType to be above 0 and below the list size.
     */
    val relationTypes = listOf("", "friend", "location")

    @JvmStatic
    fun reportRelation(data: CardBase<BaseMessage>, isOwner: Boolean) {
        if (data is GiftMessageContent) {
            val payload = data.message
            if (payload is ChatMessage) {
                val infoType = if (isOwner) payload.anchorInfoType else payload.audienceInfoType
                // Type 6 is tested before the range check, so it sends the special event rather
                // than a relation event.
                if (infoType == 6L) {
                    val params = LiveUtils.newMap("message_type", "share") as HashMap<String, String>
                    params["is_anchor"] = if (isOwner) "1" else "0"
                    EventTracker.getInstance().sendLog(
                        "livesdk_special_enter_room_message_show", params,
                        Room::class.java, EventParams::class.java
                    )
                } else if (infoType > 0 && infoType < relationTypes.size) {
                    val params = HashMap<String, String>()
                    // The Long is narrowed to Int for indexing. For example, infoType 2 gives
                    // "location" and infoType 1 gives "friend".
                    params["info_type"] = relationTypes[infoType.toInt()]
                    params["is_anchor"] = if (isOwner) "1" else "0"
                    EventTracker.getInstance().sendLog(
                        "livesdk_enter_room_relation_show", params,
                        Room::class.java, EventParams::class.java
                    )
                }
            }
        }
    }
}
