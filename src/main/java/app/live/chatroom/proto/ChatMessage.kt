/*
 * Holds a chat message's id, content and sender under the msg_id, content and user keys; msgId
 * starts at 0.
 */
package app.live.chatroom.proto

import com.bytedance.android.live.base.model.user.User
import com.google.gson.annotations.SerializedName

class ChatMessage {
    @SerializedName("msg_id")
    var msgId = 0L

    @SerializedName("content")
    var content: String? = null

    @SerializedName("user")
    var user: User? = null
}
