/*
 * Message of type FEEDBACK_ACTION_MESSAGE carrying one optional action id, which stays null until
 * action_id is read.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class FeedbackActionMessage : BaseMessage(), ProtoMessage {
    init {
        type = MessageType.FEEDBACK_ACTION_MESSAGE
    }

    @JvmField
    @SerializedName("action_id")
    var actionId: Long? = null
}
