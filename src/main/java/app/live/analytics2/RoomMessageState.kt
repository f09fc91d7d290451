package app.live.analytics2

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The filter registered for [Room]: the current room's log parameters (room_id, anchor_id,
 * request_id, log_pb, ...) in [params], and the id of the watching user.
 */
class RoomMessageState : BaseFiller<Room>() {
    @JvmField
    var userId: Long = 0L

    /** The log_pb and request_id saved per room id, for an enter whose own extras lack them. */
    private val logInfo = HashMap<String, Pair<String?, String?>>()

    fun saveLogInfo(roomId: String, logPb: String?, requestId: String?) {
        logInfo[roomId] = Pair(logPb, requestId)
    }

    fun getLogPb(roomId: String): String? = logInfo[roomId]?.first

    fun getRequestId(roomId: String): String? = logInfo[roomId]?.second

    /** Makes [room] this filter's room, with its room_id and anchor_id. */
    fun fillRoom(room: Room) {
        setData(room)
        put("room_id", room.id.toString())
        put("anchor_id", room.ownerUserId.toString())
    }

    fun setFans(isFan: Boolean) {
        put("is_fans", if (isFan) "1" else "0")
    }
}
