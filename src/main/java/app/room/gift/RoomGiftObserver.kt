package app.room.gift

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

/**
 * Room lifecycle observer for the room's gift layer, registered by the live play page with the room session.
 * Nothing in its callers tells what it does on the room's events, so, like RoomCommerceObserver,
 * every callback is empty or defers to the interface default.
 */
class RoomGiftObserver(private val roomSession: RoomSession) : LiveRoomListener {

    override fun getRoomId(): String = "RoomGiftObserver"

    override fun getArgs(): Map<String, Any?>? = null

    override fun getPageName(): String? = null

    override fun isSilent(): Boolean = false

    override fun getExtras(): Map<String, Any?>? = null

    override fun onPreEnterRoom() {
    }

    override fun onOrientationChange(orientation: Int) {
    }

    override fun onRoomReady() {
    }

    override fun onEndRoom(
        enterRoomTs: Long,
        startRoomTs: Long,
        isReplay: Boolean,
        room: Room?,
        endRoomInfo: EndRoomInfo,
        reason: EndReason
    ) {
    }

    override fun onEnterRoom(room: Room, enterRoomExtra: EnterExtra) {
    }
}
