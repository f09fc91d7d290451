/*
 * Holds a game id, a send type and two string payloads read by Gson, and stamps its type as
 * OPEN_GAME_ANCHOR_MESSAGE at construction.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameAnchorMessage : BaseMessage(), ProtoMessage {
    @JvmField
    @SerializedName("game_id")
    var gameId: Long = 0

    @JvmField
    @SerializedName("send_type")
    var sendType: Long = 0

    @JvmField
    @SerializedName("extra")
    var extra: String? = null

    /**
     * Unlike extra, an absent data key leaves an empty string, not null.
     */
    @JvmField
    @SerializedName("data")
    var `data`: String? = ""

    init {
        type = MessageType.OPEN_GAME_ANCHOR_MESSAGE
    }
}
