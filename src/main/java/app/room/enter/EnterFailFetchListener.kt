/*
 * Handles the result of a room fetch started after an enter failure and turns it into the next
 * task-graph step. On success it stores the room on the session, caches it unless it has a mic
 * room field, and sends a live-end reason to RoomEndInterceptor. On failure, when the session
 * still has no room, it fetches again through the session's releasable resource if that resource
 * is not already pending; otherwise it runs EnterFailTask again with a new error. Both callbacks
 * log first and stop early once the task graph is no longer running.
 */
package app.room.enter

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.audio.focus.ReleasableResource
import app.room.log.RoomEnterLogger
import live.room.core.EndRoomInfo
import live.room.enter.RoomCache

class EnterFailFetchListener constructor(val enterTask: EnterFailTask) : ReleasableResource.RoomFetchListener {
    override fun onSuccess(room: Room) {
        val tag = enterTask.session.logTag
        RoomEnterLogger.logRoomEnter(enterTask, mapOf("fetch" to "success"), tag)
        // The fetch is asynchronous, so the room may have been torn down meanwhile; without this
        // check a finished graph would receive a late update.
        if (!enterTask.taskGraph.isRunning()) {
            RoomEnterLogger.logRoomEnter(
                enterTask,
                mapOf("error_return_status" to "task_graph destroyed"),
                tag
            )
            return
        }
        enterTask.session.updateRoom(room)
        // Rooms with a mic room field are still put on the session but kept out of RoomCache.
        if (!room.hasMicRoomField()) {
            RoomCache.getInstance().cacheRoom(room)
        }
        enterTask.taskGraph.execute(
            RoomEndInterceptor::class.java, mapOf(
                "key_end_reason" to EndReason.LIVE_END(true),
                "key_live_end_source" to "sourceFetch30003"
            )
        )
    }

    override fun onFailure(code: Int, errMsg: String, detail: String) {
        val tag = enterTask.session.logTag
        RoomEnterLogger.logRoomEnter(
            enterTask,
            mapOf("error_return_status" to "fetch failed"),
            tag
        )
        if (!enterTask.taskGraph.isRunning()) {
            RoomEnterLogger.logRoomEnter(
                enterTask,
                mapOf("error_return_status" to "task_graph destroyed"),
                tag
            )
            return
        }
        // If a room already arrived on the session, a failed fetch only gets logged.
        if (enterTask.session.room == null) {
            //try again
            (enterTask.session.releasableResource?.takeIf { !it.pending }?.apply {
                pending = true
                fetch()
            } ?: run {
                enterTask.taskGraph.execute(
                    EnterFailTask::class.java, mapOf(
                        "key_error" to EndRoomInfo(code).apply {
                            errorCode = 202
                            statusTip = "fetch room by roomId failure, errMsg = $errMsg"
                        }
                    )
                )
            })
        }
    }
}
