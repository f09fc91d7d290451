/*
 * Receives the result of prefetching a room by id. On success, unless the session already has a
 * room, it marks the room as prefetched. It copies IM info from a cached copy when the room's own
 * IM info is not valid. It then stores the room in the session and caches it unless it has the
 * mic-room field. Finally it schedules a RoomLeaveTracker entry on the task's handler. Failures
 * are only logged, and the session is left unchanged.
 */
package app.room.enter

import app.audio.focus.ReleasableResource
import app.util.strings.StringHelper
import app.live.datacenter.util.RoomLeaveTracker
import app.room.log.RoomEnterLogger
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.preload.interaction.InteractionOpt
import live.room.enter.RoomCache

internal class PrefetchRoomCallback(
    private val task: PrefetchRoomInfoTask,
    private val eventSource: String
) : ReleasableResource.RoomFetchListener {

    override fun onSuccess(room: Room) {
        // A room already set on the session takes precedence, so this prefetch result is dropped
        // entirely.
        if (task.session.room != null) return
        room.setIsPrefetch(true)

        RoomCache.getInstance().getRoom(room.roomId)?.roomIMInfo?.let {
            if (!room.hasValidImInfo()) {
                room.roomIMInfo = it
            }
        }

        task.session.updateRoom(room)
        if (!room.hasMicRoomField()) {
            RoomCache.getInstance().cacheRoom(room)
        }
        RoomLeaveTracker.instance.schedule(task.handler, room.id, room.ownerUserId, 18)
        RoomEnterLogger.logRoomEnter(task, mapOf("fetch" to "success"), eventSource)
        InteractionOpt.logInfo("prefetch room info success, roomId: ${room.id}")
    }

    override fun onFailure(errorCode: Int, errorMsg: String?, logId: String?) {
        RoomEnterLogger.logRoomEnter(
            task,
            mapOf(
                "error_return_status" to "fetch failed",
                "error_code" to errorCode,
                "error_msg" to (errorMsg ?: ""),
                "log_id" to (logId ?: "")
            ),
            eventSource,
        )
        StringHelper.appendAndLog(
            StringBuilder("fetchRoomStateForPreload, fetch fail:errorCode=$errorCode,errMsg=$errorMsg, logID="),
            logId,
            "FetchRoomForPreloadTask"
        )
    }
}
