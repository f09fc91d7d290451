/*
 * Holds a game id and two string payloads read by Gson, and stamps its type as
 * OPEN_GAME_AUDIENCE_MESSAGE; it has no send_type field.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameAudienceMessage : ProtoMessage,
    BaseMessage() {
    @JvmField
    @SerializedName("game_id")
    var gameId: Long = 0

    @JvmField
    @SerializedName("extra")
    var extra: String? = null

    @JvmField
    @SerializedName("data")
    var `data`: String? = ""

    init {
        type = MessageType.OPEN_GAME_AUDIENCE_MESSAGE
    }
}
