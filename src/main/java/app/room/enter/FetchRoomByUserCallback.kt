/*
 * Handles the result of looking up a room by user id and moves the task graph on from there. On
 * success it rejects a room with a zero id or an invalid pull URL. It also rejects status 4 when
 * the room is not a media room. Otherwise it stores the room in the session and schedules
 * EnterRoomTask. On failure it logs the error, publishes an EnterResult to the session's live data
 * and schedules EnterFailTask. Both paths log first, then stop without scheduling anything if the
 * graph is no longer running.
 */
package app.room.enter

import app.audio.focus.ReleasableResource
import app.live.trace.EnterResult
import app.room.log.RoomEnterLogger
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.room.core.EndRoomInfo
import live.room.core.TaskGraph

internal class FetchRoomByUserCallback(
    private val task: FetchUserTask,
    private val eventSource: String,
    private val taskGraph: TaskGraph
) : ReleasableResource.RoomFetchListener {

    override fun onSuccess(room: Room) {
        RoomEnterLogger.logRoomEnter(task, mapOf("fetched" to "success"), eventSource)
        // The fetch completes asynchronously, so the graph may have stopped in the meantime, and
        // nothing is scheduled into it then.
        if (!taskGraph.isRunning()) {
            RoomEnterLogger.logRoomEnter(
                task,
                mapOf("error_return_status" to "task_graph destroyed"),
                eventSource
            )
            return
        }
        // && binds tighter than ||, so status 4 rejects the room only when isMediaRoom is false.
        // For example, a media room with status 4, a nonzero id and a valid pull URL still enters.
        if (room.id == 0L || !room.isPullUrlValid || room.status == 4 && !room.isMediaRoom) {
            val endRoomInfo = EndRoomInfo(203).apply {
                errorCode = 203
                statusTip = "fetch room by userId failure, errMsg = no room"
            }
            taskGraph.execute(
                EnterFailTask::class.java,
                mapOf("key_error" to endRoomInfo)
            )
            return
        }
        task.session.updateRoom(room)
        taskGraph.execute(EnterRoomTask::class.java)
    }

    override fun onFailure(errorCode: Int, errorMsg: String, logId: String?) {

        RoomEnterLogger.logRoomEnter(
            task,
            mapOf(
                "error_return_status" to "fetch failed",
                "error_code" to errorCode,
                "error_msg" to errorMsg,
                "log_id" to (logId ?: "")
            ),
            eventSource
        )

        if (!taskGraph.isRunning()) {
            RoomEnterLogger.logRoomEnter(
                task,
                mapOf("error_return_status" to "task_graph destroyed"),
                eventSource
            )
            return
        }
        // Observers of fetchResult see the raw error code and message. A null logId becomes an
        // empty string.
        task.session.liveDataHub?.fetchResult?.value = EnterResult().apply {
            this.errorCode = errorCode
            this.errorMsg = errorMsg
            this.logId = logId ?: ""
        }

        val endRoomInfo = EndRoomInfo(errorCode).apply {
            this.errorCode = 203
            statusTip = "fetch room by userId failure, errMsg = $errorMsg";
        }
        taskGraph.execute(
            EnterFailTask::class.java,
            mapOf("key_error" to endRoomInfo)
        )
    }
}
