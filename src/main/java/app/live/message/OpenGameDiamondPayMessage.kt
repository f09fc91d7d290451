/*
 * Holds an app id, a start id and a diamond count read by Gson, and stamps its type as
 * OPEN_GAME_DIAMOND_PAY_MESSAGE; numeric fields read 0 when their keys are absent.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameDiamondPayMessage : ProtoMessage,
    BaseMessage() {
    @JvmField
    @SerializedName("app_id")
    var appId: String? = null

    @JvmField
    @SerializedName("start_id")
    var startId: Long = 0

    @JvmField
    @SerializedName("diamonds")
    var diamonds: Int = 0

    init {
        type = MessageType.OPEN_GAME_DIAMOND_PAY_MESSAGE
    }
}
