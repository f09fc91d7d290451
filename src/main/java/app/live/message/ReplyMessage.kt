package app.live.message

import app.calnevio.PriorityMessage
import app.live.room.chat.RichText
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import message.type.MessageType

/**
 * An asset effect played for a user (the gift tray and the video effect queue show it); its
 * queue info is its priority info.
 */
class ReplyMessage : LinkMessageBase(), PriorityMessage, ProtoMessage {
    @JvmField
    @SerializedName("asset_id")
    var assetId = 0L

    @JvmField
    @SerializedName("text")
    var text: RichText? = null

    @JvmField
    @SerializedName("queue_info")
    var queueInfo: QueueInfo? = null

    /** Whether the asset also shows a line on the public screen (TextMessageFilter hides it when false). */
    @JvmField
    var visible = true

    init {
        type = MessageType.ASSET_MESSAGE
    }

    override fun isImmediate(): Boolean {
        return false
    }

    override fun getPriorityInfo(): QueueInfo? {
        return queueInfo
    }

    override fun getDescription(): String {
        return ""
    }
}
