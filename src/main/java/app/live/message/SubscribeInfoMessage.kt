/*
 * Message typed SUBSCRIBE_INFO carrying whether the user is a member, false unless is_member says
 * otherwise.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class SubscribeInfoMessage : BaseMessage(), ProtoMessage {
    init {
        setType(MessageType.SUBSCRIBE_INFO)
    }

    @SerializedName("is_member")
    @JvmField
    var isMember: Boolean = false
}
