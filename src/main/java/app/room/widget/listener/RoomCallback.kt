/*
 * Single-method callback through which an implementer receives a Room object.
 */
package app.room.widget.listener

import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RoomCallback {
    fun onRoomUpdate(room: Room)
}
