package app.room.ping

import app.audio.focus.CacheDataContext
import app.live.model3.EnterExtra
import com.bytedance.android.livesdk.chatroom.room.RoomEngine
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

class RoomPingObserver(
    val roomSession: RoomSession,
    val roomEngine: RoomEngine
) : LiveRoomListener {
    /**
     * Null when no ping is running; at most one session is kept at a time.
     */
    private var pingSession: CacheDataContext? = null

    private fun startPing() {
        // With no room loaded, no ping session is started.
        val room = roomSession.room ?: return

        // Starting again without a close in between replaces the reference but does not release
        // the older session.
        pingSession = getPingSession(room).apply {
            start()
        }
    }

    private fun getPingSession(room: Room): CacheDataContext {
        // Each session gets a new PingListener bound to this observer, so ping events act on this
        // room's engine and session.
        return CacheDataContext(room.id, room.streamIdStr, room.labels, false, PingListener(this), roomSession.dataCenter)
    }

    /**
     * Safe to call with no session running; setting the field to null lets a later enter start a
     * new session.
     */
    private fun stopPing() {
        pingSession?.release()
        pingSession = null
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        startPing()
    }

    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    override fun onPreEnterRoom() {
    }

    override fun onRoomReady() {

    }

    override fun onOrientationChange(event: Int) {
    }

    override fun onEndRoom(roomId: Long, id: Long, isAnchor: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        // Stopping on close keeps a finished room's ping from ending or re-entering a later room.
        stopPing()
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getRoomId(): String {
        return "RoomPingObserver"
    }

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }
}
