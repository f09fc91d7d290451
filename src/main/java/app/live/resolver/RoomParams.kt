package app.live.resolver

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomParams {
    @JvmField var roomId: Long = 0L
    @JvmField var requestId: String? = null
    @JvmField var enterFrom: String? = null
    @JvmField var enterMethod: String? = null
    @JvmField var enterFromMerge: String? = null
    @JvmField var source: String? = null
    @JvmField var logPb: String? = null
    @JvmField var userFrom: Long = 0L
    @JvmField var orientation: Int = 0
    @JvmField var ownerUserId: String? = null
    @JvmField var feedType: Int = 0
    @JvmField var searchParams: String = ""
    @JvmField var clickOrder: String = ""
    @JvmField var extras: Bundle? = null
    @JvmField var logExtra: Bundle? = null
    @JvmField var room: Room? = null

    // Room entry fields filled from a schema (OfficialChannelRoomActionHandler) and turned into
    // the enter extras or the jump bundle.
    @JvmField var enterLiveSource: String? = null
    @JvmField var enterFromModule: String? = null
    @JvmField var messageType: String? = null
    @JvmField var giftId: String? = null
    @JvmField var tip: String? = null
    @JvmField var tipI18n: String? = null
    @JvmField var videoId: String? = null
    @JvmField var effectAdLogExtra: java.io.Serializable? = null
    @JvmField var enterRoomType: Int = 0
    @JvmField var authorId: String? = null
    @JvmField var popType: String? = null
    @JvmField var portalEnterRoomData: app.live.chatroom.proto.TimedFlag? = null
    @JvmField var enterRoomIds: LongArray? = null
    @JvmField var storyTypes: IntArray? = null
    @JvmField var enableFeedDrawer: String? = null
    @JvmField var enterLiveExtra: Bundle? = null
    @JvmField var extraBundle: Bundle? = null
    @JvmField var openGiftPanel: Boolean = false
    @JvmField var openPropPanel: Boolean = false
    @JvmField var openFollowGuide: Boolean = false
    @JvmField var openCyvaLiaGuide: Boolean = false
    @JvmField var cyvaLiaGuideMessage: String? = null
    @JvmField var cyvaLiaGuideSource: String? = null
    @JvmField var topMessageType: String? = null
    @JvmField var openPickProfilePanel: Boolean = false
    @JvmField var openPickTop: Boolean = false
    @JvmField var requestPage: String? = null
    @JvmField var anchorType: String? = null
    @JvmField var backFlag: String? = null
    @JvmField var appointmentId: Long? = null

    fun toQueryMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (roomId != 0L) map["room_id"] = roomId.toString()
        requestId?.takeIf { it.isNotEmpty() }?.let { map["request_id"] = it }
        enterFrom?.takeIf { it.isNotEmpty() }?.let { map["enter_from"] = it }
        enterMethod?.takeIf { it.isNotEmpty() }?.let { map["enter_method"] = it }
        enterFromMerge?.takeIf { it.isNotEmpty() }?.let { map["enter_from_merge"] = it }
        logPb?.takeIf { it.isNotEmpty() }?.let { map["log_pb"] = it }
        return map
    }

    companion object {
        @JvmStatic
        fun from(room: Room): RoomParams = RoomParams().apply {
            roomId = room.id
            requestId = room.requestId
            logPb = room.log_pb
            orientation = room.orientation
            ownerUserId = room.ownerUserId.toString()
            this.room = room
        }
    }
}
