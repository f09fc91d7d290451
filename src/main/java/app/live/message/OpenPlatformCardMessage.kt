/*
 * Carries an app id, start id, card details and an optional scene source, all null until set, and
 * tags itself with the open-platform card type.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenPlatformCardMessage : BaseMessage() , ProtoMessage {
    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("start_id")
    var startId: String? = null

    @SerializedName("card")
    var card: CardMessageInfo? = null

    @SerializedName("scene_source")
    var sceneSource: Int? = null

    init {
        type = MessageType.OPEN_PLATFORM_CARD_MESSAGE
    }
}
