/*
 * Sets the user's loyal-audience flag and keeps the session's current room and the RoomCache in
 * step on room entry. The flag is true unless the entry came from the official channel, and
 * MicRoomEndInterceptor reads it when a mic room ends. A mic room is removed from the cache and
 * cleared from the session, and a ProtoInput command is put into the data center. Any other room
 * is cached and made the session's room. The other callbacks do nothing beyond the PatchProxy
 * check, and onRoomInfo passes on to the interface default.
 */
package app.room.mic

import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.live.chatroom.proto.ProtoInput
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomCache
import live.room.enter.RoomSession

class MicRoomObserver(
    private val roomSession: RoomSession
) : LiveRoomListener {

    /**
     * The getters return null or false unless PatchProxy reports the call as handled.
     */
    override fun getArgs(): Map<String, Any>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40853)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any>?
        }
        return null
    }

    override fun getPageName(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40859)
        if (result.isSupported) {
            return result.result as String?
        }
        return null
    }

    override fun getExtras(): Map<String, Any>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40852)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any>?
        }
        return null
    }

    override fun isSilent(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40860)
        return if (result.isSupported) result.result as Boolean else false
    }

    override fun onOrientationChange(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 40854).isSupported) {
            return
        }
    }

    override fun onPreEnterRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40855).isSupported) {
            return
        }
    }

    override fun onRoomReady() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40856).isSupported) {
            return
        }
    }

    /**
     * Returns a fixed label for this observer, not the id of any room.
     */
    override fun getRoomId(): String {
        return "RoomMicObserver"
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, enterExtra), this, changeQuickRedirect, false, 40858).isSupported) {
            return
        }
        val iMicRoomService: IMicRoomService? = ServiceManager.getService(IMicRoomService::class.java)
        // If the service is missing, the loyal-audience flag is left unchanged.
        iMicRoomService?.setLoyalAudience(!enterExtra.isOfficialChannel)
        val iMicRoomService2: IMicRoomService? = ServiceManager.getService(IMicRoomService::class.java)
        // The service is looked up again here; if it is missing, the room is handled as a non-mic
        // room and cached.
        if (iMicRoomService2 != null && iMicRoomService2.isMicRoom(room)) {
            RoomCache.getInstance().removeRoom(room.id)
            // Clearing the session room before posting the command means a mic room is never left
            // as the session's current room.
            roomSession.updateRoom(null)
            // The ProtoInput posted here is new and empty; it acts only as a signal under the
            // command key.
            roomSession.dataCenter?.put("cmd_update_mic_room_due_to_part_show", ProtoInput())
        } else {
            RoomCache.getInstance().cacheRoom(room)
            roomSession.updateRoom(room)
        }
    }

    /**
     * Ending a room changes neither the cache nor the session room here.
     */
    override fun onEndRoom(startTime: Long, endTime: Long, isAutoEnd: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        if (PatchProxy.proxy(arrayOf<Any?>(startTime, endTime, isAutoEnd, room, error, reason), this, changeQuickRedirect, false, 40857).isSupported) {
            return
        }
    }

    override fun onRoomInfo(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 40861).isSupported) {
            return
        }
        // Control passes to the LiveRoomListener default after the PatchProxy check.
        super.onRoomInfo(room)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
