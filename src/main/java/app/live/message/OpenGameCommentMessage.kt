/*
 * Holds a Gson-read items list and stamps its type as OPEN_GAME_COMMENT_MESSAGE.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenGameCommentMessage : ProtoMessage,
    BaseMessage() {
    /**
     * The list is typed Any, so Gson fills the elements with its generic maps, lists, strings,
     * numbers or booleans.
     */
    @JvmField
    @SerializedName("items")
    var items: List<Any> = emptyList()

    init {
        type = MessageType.OPEN_GAME_COMMENT_MESSAGE
    }
}
