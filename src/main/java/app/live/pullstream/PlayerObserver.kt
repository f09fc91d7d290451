/*
 * Ties live room events to playback: room info unmutes the session's player client, and entering a
 * room starts the controller's stream pull and then unmutes, but only while the session has not
 * ended. All other callbacks do nothing or return fixed values.
 */
package app.live.pullstream

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession
import app.live.model3.EnterExtra

class PlayerObserver(
    val roomEngine: LiveRoomController,
    val roomSession: RoomSession
) : LiveRoomListener {
    override fun onRoomInfo(room: Room) {
        // With no player client the call is skipped; it runs on every room info callback, not only
        // the first.
        roomSession.getPlayerClient()?.unmute()
    }
    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // Only when the session has not ended yet
        if(!roomSession.isEnded) {
            // The room engine starts pulling the stream before the session's player is unmuted.
            roomEngine.startPullStream()
            roomSession.getPlayerClient()?.unmute()
        }
    }
    override fun getExtras(): Map<String, Any>? = null
    override fun onPreEnterRoom() = Unit
    override fun onOrientationChange(playerState: Int) = Unit
    override fun onRoomReady() = Unit
    override fun isSilent(): Boolean = false
    override fun onEndRoom(
        enterTime: Long,
        leaveTime: Long,
        isExceptionEnd: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) = Unit
    /**
     * A fixed string, so every instance reports the same id whatever room it observes.
     */
    override fun getRoomId(): String = "RoomPlayerObserver"
    override fun getArgs(): Map<String, Any>? = null
    override fun getPageName(): String? = null
}
