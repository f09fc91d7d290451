/*
 * Cross-room link message typed VS_LINK_ROOM_MESSAGE, with linked-room info, a scatter start time
 * and an allInfo flag.
 */
package app.live.message

import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class VsLinkMessage : BaseMessage(), ProtoMessage {

    /**
     * 跨房连麦信息
     */
    @JvmField
    @SerializedName("link_info")
    var linkInfo: VSLinkedRoomInfo? = null

    /**
     * 打散开始的时间
     */
    @JvmField
    @SerializedName("scatter_time")
    var scatterTime: Long = 0

    /**
     * Defaults to true, so it stays true unless all_info is read as false.
     */
    @JvmField
    @SerializedName("all_info")
    var allInfo: Boolean = true

    init {
        type = MessageType.VS_LINK_ROOM_MESSAGE
    }
}
