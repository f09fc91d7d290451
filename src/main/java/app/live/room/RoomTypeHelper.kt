/*
 * Answers true only for a non-null room whose equalAnchorRoom is true.
 */
package app.live.room

import com.bytedance.android.livesdkapi.depend.model.live.Room

object RoomTypeHelper {
    @JvmStatic
    fun isEqualAnchorRoom(room: Room?): Boolean = room?.equalAnchorRoom == true
}
