package app.live.room

import app.event3.CompletableViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The state of the live room being watched or broadcast: the room itself and the current user's
 * roles in it, shared by the room's widgets as a view model. The room screen makes one when it
 * enters a room and registers it with
 * [setCurrent]; [getOrCreate] answers null while no room is open.
 */
class LiveRoomViewModel(room: Room) : CompletableViewModel() {
    val currentRoom = RoomValue(room)

    /** Whether the current user is the room's anchor. */
    val isAnchor2 = RoomValue<Boolean?>(false)

    /** Whether the current user hosts the room's KTV. */
    val isCurUserIsKtvHost = RoomValue<Boolean?>(false)

    companion object {
        @Volatile
        private var current: LiveRoomViewModel? = null

        @JvmStatic
        fun getOrCreate(): LiveRoomViewModel? = current

        /** Registers the model of the room just entered; null when the room is left. */
        @JvmStatic
        fun setCurrent(viewModel: LiveRoomViewModel?) {
            current = viewModel
        }
    }
}
