package app.room.widget.listener

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Receives a new Room whenever the room is updated. WidgetLoadState also drives it through the
 * widget loading stages: the enter-room step, then the P0, P1, P2 and remaining widgets, each
 * prepared for the given room.
 */
interface RoomCallback {
    fun onRoomUpdate(room: Room)

    fun onEnterRoomPrepared(room: Room)

    /** [needFetchEssential] true means the enter-room step already ran before P0. */
    fun prepareP0(room: Room, needFetchEssential: Boolean)

    /** Updates the P0 widgets once the deferred enter-room step has run. */
    fun updateP0WidgetWithEnterRoom(room: Room)

    fun prepareP1(room: Room)

    fun prepareP2(room: Room)

    fun prepareOther(room: Room)
}
