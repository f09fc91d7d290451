/*
 * Lets callers read the current room, set its id and hide the banner.
 */
package app.room.minimize

import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RoomController {
    fun getRoom(): Room
    fun setRoomId(roomId: Long)
    fun hideBanner()
}
