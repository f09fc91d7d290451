/*
 * Holds a game id, send type, panel type and an extra string read by Gson, and stamps its type as
 * OPEN_GAME_PANELCTRL_MESSAGE. Absent numbers read 0 and an absent extra reads null.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGamePanelCtrlMessage : ProtoMessage,
    BaseMessage() {
    @JvmField
    @SerializedName("game_id")
    var gameId: Long = 0

    @JvmField
    @SerializedName("send_type")
    var sendType: Long = 0

    @JvmField
    @SerializedName("panel_type")
    var panelType: Long = 0

    @JvmField
    @SerializedName("extra")
    var extra: String? = null

    init {
        type = MessageType.OPEN_GAME_PANELCTRL_MESSAGE
    }
}
