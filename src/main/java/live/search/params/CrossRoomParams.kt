package live.search.params

import app.live.crossroom.CrossRoomInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The log parameters of one cross-room (PK) event: who invited whom, the PK's id, type and times,
 * and how it ended. Handed to the event tracker as an extra, whose filter for this class adds the
 * set values ([fill]); values left unset are left out of the log.
 */
class CrossRoomParams {
    /** The event's kind code (300 for the PK invite and match events). */
    @JvmField
    var type: Int = 0

    @JvmField
    var fromUserId: Long = 0

    @JvmField
    var toUserId: Long = 0

    @JvmField
    var pkId: Long = 0

    @JvmField
    var channelId: Long = 0

    @JvmField
    var roomId: Long = 0

    @JvmField
    var theme: String? = null

    /** In seconds. */
    @JvmField
    var duration: String? = null

    /** Seconds since the PK started. */
    @JvmField
    var elapsedTime: String? = null

    /** "initiative", "in_advance", "time_out" or "disconnect". */
    @JvmField
    var endReason: String? = null

    private var pkType: Int = -1
    private var roomType: Int = -1
    private var linkState: Int = -1
    private var room: Room? = null
    private var crossRoomInfo: CrossRoomInfo? = null
    private var crossRoom: Boolean? = null

    fun setPkType(pkType: Int): CrossRoomParams {
        this.pkType = pkType
        return this
    }

    /** The cross-room holder's link state (InRoomPkPresenter's connection_success log). */
    fun setLinkState(linkState: Int): CrossRoomParams {
        this.linkState = linkState
        return this
    }

    fun setRoomType(roomType: Int): CrossRoomParams {
        this.roomType = roomType
        return this
    }

    /** The rival's room. */
    fun setRoom(room: Room?): CrossRoomParams {
        this.room = room
        return this
    }

    fun setCrossRoomInfo(info: CrossRoomInfo?): CrossRoomParams {
        crossRoomInfo = info
        return this
    }

    /** Whether the event belongs to a cross-room link. */
    fun setCrossRoom(crossRoom: Boolean?): CrossRoomParams {
        this.crossRoom = crossRoom
        return this
    }

    /** Takes the values of [info] (the session's log parameters) that this one has not set. */
    fun putLinkInfo(info: CrossRoomParams?): CrossRoomParams {
        if (info == null) return this
        if (type == 0) type = info.type
        if (fromUserId == 0L) fromUserId = info.fromUserId
        if (toUserId == 0L) toUserId = info.toUserId
        if (pkId == 0L) pkId = info.pkId
        if (channelId == 0L) channelId = info.channelId
        if (roomId == 0L) roomId = info.roomId
        if (pkType < 0) pkType = info.pkType
        if (room == null) room = info.room
        if (crossRoomInfo == null) crossRoomInfo = info.crossRoomInfo
        return this
    }

    /**
     * Writes the set values under their log keys. A key already in [map] is kept, so the event's
     * own params, handed before the session's (the cross-room holder's getLogParams()), win.
     */
    fun fill(map: MutableMap<String, String>) {
        val put = { key: String, value: String -> map.putIfAbsent(key, value) }
        if (type != 0) put("type", type.toString())
        if (fromUserId != 0L) put("from_user_id", fromUserId.toString())
        if (toUserId != 0L) put("to_user_id", toUserId.toString())
        if (pkId != 0L) put("pk_id", pkId.toString())
        if (channelId != 0L) put("channel_id", channelId.toString())
        if (roomId != 0L) put("room_id", roomId.toString())
        theme?.let { put("theme", it) }
        duration?.let { put("duration", it) }
        elapsedTime?.let { put("elapsed_time", it) }
        endReason?.let { put("end_type", it) }
        if (pkType >= 0) put("pk_type", pkType.toString())
        if (roomType >= 0) put("room_type", roomType.toString())
        if (linkState >= 0) put("link_state", linkState.toString())
        room?.let { put("right_room_id", it.id.toString()) }
        val cross = crossRoom ?: if (crossRoomInfo != null) true else null
        cross?.let { put("is_cross_room", if (it) "1" else "0") }
    }
}
