/*
 * Message typed PIX_ACTIVITY_MESSAGE with the current level (default 0) and whether the prop can
 * be switched (default false).
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class PixActivityMessage : BaseMessage(), ProtoMessage {
    init {
        type = MessageType.PIX_ACTIVITY_MESSAGE
    }

    @SerializedName("current_level")
    @JvmField
    var currentLevel: Int = 0 // 当前等级

    @SerializedName("can_change_prop")
    @JvmField
    var canChangeProp: Boolean = false // 是否可以切换道具
}
