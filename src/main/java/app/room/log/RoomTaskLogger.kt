/*
 * Reports room entry and exit as "room_enter" events on a fixed page, with states "enter" and
 * "exit". logTask and logTaskAfter forward "running" steps to RoomEnterLogger. All of these events
 * carry the session id given at construction as their business id. As a LiveRoomListener, the
 * class acts only in onEnterRoom and onEndRoom, and both are gated by RoomEnterLogger's flag. The
 * other callbacks do nothing or return fixed values.
 */
package app.room.log

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.room.core.LiveRoomListener
import live.room.core.EndRoomInfo
import app.live.model3.EnterExtra
import g.a.a.n.util.report
import g.a.a.n.a.lifecycle.LifecycleInfo

class RoomTaskLogger(private val sessionId: String) : LiveRoomListener {
    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    override fun onEndRoom(
        roomId: Long,
        layoutId: Long,
        isScrollSwitch: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {
        val logEnabled = isLogEnabled()
        if (!logEnabled) {
            return
        }
        val map = mutableMapOf<String, Any>()
        map["room_id"] = roomId
        map["notification"] = isScrollSwitch
        map["error_msg"] = error.statusTip

        // The error code is sent as the Spm result, not in the map, while statusTip goes in as
        // error_msg.
        reportRoomExit(roomId, error.errorCode, map)
    }

    fun isLogEnabled(): Boolean {
        return RoomEnterLogger.isLogEnabled()
    }

    fun logTask(task: LifecycleInfo, extra: Map<String, Any?>) {
        val args = mutableMapOf<String, Any>()
        // Null values are dropped because the forwarded map cannot hold them, so {a=1, b=null}
        // becomes {a=1}.
        extra.forEach { (key, value) -> if (value != null) args[key] = value }
        RoomEnterLogger.logRoomEnter(task, args, sessionId)
    }

    fun logTaskAfter(task: LifecycleInfo) {
        // Reports with no extras, so only the task's own args reach the event, and
        // RoomEnterLogger's gates still apply.
        RoomEnterLogger.logRoomEnter(task, emptyMap(), sessionId)
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        val logEnabled = isLogEnabled()
        if (!logEnabled) {
            return
        }
        val map = mutableMapOf<String, Any>()
        map["room_id"] = room.id

        reportRoomEnter(room.id, map)
    }

    override fun getExtras(): MutableMap<String, Any>? {
        return null
    }

    override fun onPreEnterRoom() {
    }

    override fun onOrientationChange(status: Int) {
    }

    override fun onRoomReady() {
    }

    private fun reportRoomExit(roomId: Long, result: Int, map: MutableMap<String, Any>) {
        // room_id is added again after args, so it is sent even when the map lacks it.
        com.bytedance.android.logsdk.format.Spm.obtain("a100.b8000")
            .businessId(sessionId).result(result)
            .args(map)
            .addArg("state", "exit")
            .addArg("room_id", roomId)
            .report("room_enter")
    }

    private fun reportRoomEnter(roomId: Long, map: MutableMap<String, Any>) {
        com.bytedance.android.logsdk.format.Spm.obtain("a100.b8000")
            .businessId(sessionId)
            .args(map)
            .addArg("state", "enter")
            .addArg("room_id", roomId)
            .report("room_enter")
    }

    override fun isSilent(): Boolean = false

    override fun getRoomId(): String {
        return "RoomTaskALogger"
    }

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

}
