package app.room.observer.standard

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import app.flags.DebugFlags

/**
 * 标准直播间 LiveRoomListener 默认实现
 *
 * @see DebugFlags
 */
class DefaultRoomObserver() : LiveRoomListener {

    override fun getExtras(): Map<String, Any?>? {
        return null
    }

    override fun getArgs(): Map<String, Any?>? {
        return null
    }

    override fun getRoomId(): String {
        return "default"
    }

    override fun getPageName(): String? {
        return null
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun onPreEnterRoom() {}

    /**
     * Entering a room turns the flag on and ending it turns it off, so the flag follows the
     * most recent of these two events.
     */
    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        DebugFlags.enabled = true
    }

    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    /**
     * Cleared on every end, whatever the third flag says; onStop leaves the flag as it is.
     */
    override fun onEndRoom(startTime: Long, endTime: Long, isError: Boolean, enterRoom: Room?, error: EndRoomInfo, reason: EndReason) {
        DebugFlags.enabled = false
    }

    override fun onOrientationChange(roomState: Int) {}

    override fun onRoomReady() {}

}
