/*
 * Carries an open game's id, send type and status, all Long and 0 by default, plus a nullable
 * extra string, and sets the open-game-status type when created.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameStatusMessage : BaseMessage(), ProtoMessage {
    @SerializedName("game_id")
    var gameId: Long = 0

    @SerializedName("send_type")
    var sendType: Long = 0

    @SerializedName("game_status")
    var gameStatus: Long = 0

    @SerializedName("extra")
    var extra: String? = null

    init {
        this.type = MessageType.OPEN_GAME_STATUS_MESSAGE
    }
}
