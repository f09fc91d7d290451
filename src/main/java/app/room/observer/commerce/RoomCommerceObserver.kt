/*
 * Joins the room listener callbacks under the fixed identifier "RoomCommerceObserver" but does
 * nothing in response to them. Every event method is empty, and the room-info method only passes
 * to the interface default.
 */
package app.room.observer.commerce

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

internal class RoomCommerceObserver(private val roomSession: RoomSession) : LiveRoomListener {

    override fun getRoomId(): String = "RoomCommerceObserver"

    override fun getArgs(): Map<String, Any?>? = null

    override fun getPageName(): String? = null

    override fun isSilent(): Boolean = false

    override fun getExtras(): Map<String, Any?>? = null

    override fun onPreEnterRoom() {
    }

    override fun onOrientationChange(state: Int) {
    }

    override fun onRoomReady() {
    }

    /**
     * Defers to the LiveRoomListener default, so this observer adds no commerce-specific handling
     * of room info.
     */
    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    override fun onEndRoom(
        startTime: Long,
        endTime: Long,
        isFail: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
    }

}
