/*
 * Keeps the room identity of the current live session for stats: bindRoom fills it from a Room and
 * marks it entered, updateRoomIds changes ids without a Room, and getRoomParams reports the
 * current values as strings.
 */
package live.room.stats

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.LiveTypeHelper

class RoomEnterParams(val roomTag: String) : RoomParamProvider {

    /**
     * Defaults mean no room yet: before any call getRoomParams gives id and anchor "-1", source
     * "", entered "false" and type "undefined".
     */
    private var roomId: Long = -1L
    private var ownerUserId: Long = -1L
    private var roomType: String = "undefined"
    private var entered = false
    private var roomSource = ""

    override fun bindRoom(room: Room, sourceType: String) {
        roomId = room.roomId
        ownerUserId = room.ownerUserId
        entered = true
        roomType = LiveTypeHelper.typeToString(room.streamType)
        this.roomSource = sourceType
    }

    override fun getRoomParams(): Map<String, String> {
        return mapOf(
            "live_room_id" to roomId.toString(),
            "live_anchor_id" to "$ownerUserId",
            "live_room_source" to roomSource,
            "live_sdk_entered" to entered.toString(),
            "live_room_type" to roomType,
        )
    }

    /**
     * A null id keeps the old value, while entered and roomType are always reset; after bindRoom
     * of room 42 owned by 7, updateRoomIds(null, 9, "feed") leaves room 42, anchor 9, entered
     * false and type undefined.
     */
    override fun updateRoomIds(roomId: Long?, ownerId: Long?, sourceType: String) {
        if (roomId != null) {
            this.roomId = roomId
        }
        if (ownerId != null) {
            this.ownerUserId = ownerId
        }
        entered = false
        roomType = "undefined"
        this.roomSource = sourceType
    }
}
