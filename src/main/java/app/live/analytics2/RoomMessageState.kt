package app.live.analytics2

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The filter registered for [Room]: the current room's log parameters (room_id, anchor_id,
 * request_id, log_pb, ...) in [params], and the id of the watching user.
 */
class RoomMessageState : BaseFiller<Room>() {
    @JvmField
    var userId: Long = 0L
}
