/*
 * Contract for supplying room stats params: set them from a Room or from bare ids, then read them
 * as a string map.
 */
package live.room.stats

import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RoomParamProvider {
    fun bindRoom(room: Room, sourceType: String)
    fun updateRoomIds(roomId: Long?, ownerId: Long?, sourceType: String)
    fun getRoomParams(): Map<String, String>
}
