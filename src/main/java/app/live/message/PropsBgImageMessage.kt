/*
 * Carries a background image with its review status and prompt text, read by Gson; its type is
 * PROPS_BG_IMAGE_MESSAGE.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class PropsBgImageMessage : ProtoMessage,
    BaseMessage() {
    /**
     * Gson matches keys case-sensitively, so this key and Prompts must arrive capitalized, unlike
     * the snake_case bg key.
     */
    @JvmField
    @SerializedName("ReviewStatus")
    var reviewStatus: Int? = null

    @JvmField
    @SerializedName("Prompts")
    var prompts: String? = null

    @JvmField
    @SerializedName("bg")
    var background: MessageImage? = null

    init {
        type = MessageType.PROPS_BG_IMAGE_MESSAGE
    }
}
