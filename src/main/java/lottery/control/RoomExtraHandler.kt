/*
 * Adds the current room's id and owner id to lottery extras, under room_id and anchor_id.
 */
package lottery.control

import app.live.room.LiveRoomViewModel
import app.lottery.state.LotteryListener
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomExtraHandler(private val roomContext: LiveRoomViewModel) : LotteryListener {
    override fun onReset() {}

    override fun onExtraInfo(extra: MutableMap<String, String>) {
        val paramPutter = ExtraParamPutter(extra)

        // The current room must already be set when extras are gathered.
        val room: Room = roomContext.currentRoom.value!!
        paramPutter.invoke(room.id, "room_id")
        paramPutter.invoke(room.ownerUserId, "anchor_id")
    }

    private class ExtraParamPutter(private val map: MutableMap<String, String>) :
        (Long, String) -> Unit {
        override fun invoke(id: Long, key: String) {
            // A zero id is treated as absent, so the key is left out or keeps any earlier value.
            if (id != 0L) {
                map[key] = id.toString()
            }
        }
    }
}
