/*
 * Holds the parameters of a room being entered. They are set one field at a time or copied from a
 * Room by from. toQueryMap turns the set fields into request query parameters in a fixed order;
 * the other fields are carried but not sent.
 */
package app.live.resolver

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomParams {
    var roomId: Long = 0L
    var requestId: String? = null
    var enterFrom: String? = null
    var enterMethod: String? = null
    var enterFromMerge: String? = null
    var source: String? = null
    var logPb: String? = null
    var userFrom: Long = 0L
    var orientation: Int = 0
    var ownerUserId: String? = null
    var feedType: Int = 0
    var searchParams: String = ""
    var clickOrder: String = ""
    var extras: Bundle? = null
    var logExtra: Bundle? = null
    var room: Room? = null

    fun toQueryMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Zero counts as no room id and is left out; roomId 12 gives room_id=12 as the first
        // entry.
        if (roomId != 0L) map["room_id"] = roomId.toString()
        // Null and empty strings are both skipped, so a key appears only with a non-empty value.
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
            // Only these fields come from the room; the enter sources, extras and log extras keep
            // their defaults.
            roomId = room.id
            requestId = room.requestId
            logPb = room.log_pb
            orientation = room.orientation
            ownerUserId = room.ownerUserId.toString()
            this.room = room
        }
    }
}
