/*
 * Prepares a session for entering. It marks the room ready when a video model is known, resets a
 * finished session, stores the enter args, sets PREPARING, and schedules either EnterRoomTask or
 * RoomEnterTask. Sessions in any state other than INITIALIZED or LIVE_FINISHED only have the
 * action callback cleared.
 */
package app.live.room.session.end

import android.os.Bundle
import android.text.TextUtils
import app.common.util.isAnyOf
import app.live.room.callback.RoomStatus
import app.live.listeners.ActionHandlerHub
import app.live.stats.RoomParamsReporter
import app.live.vs.tasks.ValvoDorSession
import live.sdk.core.room.util.RoomArgsHelper
import live.vs.room.task.TaskBase

class PrepareNextStepTask(private val session: ValvoDorSession) : TaskBase() {
    /**
     * Set at the start of execute and read by scheduleNextTask.
     */
    lateinit var args: Bundle
    override fun execute(extra: Map<String, *>) {
        args = session.extra
        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "initroom task id " + session.startPosition)
        if (!session.state.isAnyOf(RoomStatus.INITIALIZED, RoomStatus.LIVE_FINISHED)) {
            ActionHandlerHub.getInstance().actionHolder.callback = null
        } else {
            if (!TextUtils.isEmpty(session.videoModel) || !TextUtils.isEmpty(session.episode?.playVideoModel)) {
                if (session.eventHub.roomReady.value != true) {
                    session.eventHub.roomReady.value = true
                }
            }

            // A finished session whose finished flag is true stays finished; otherwise it restarts
            // from INITIALIZED.
            if (session.state == RoomStatus.LIVE_FINISHED) {
                if (session.eventHub.liveFinishedFlag.value == true) {
                    return
                }
                session.state = RoomStatus.INITIALIZED
            }
            session.eventHub.liveFinishedFlag.value = false
            RoomArgsHelper.putEnterArgs(session.dataCenter, args)
            // PREPARING is set before the next task is scheduled, because EnterRoomTask moves only
            // preparing states to PREPARED.
            session.state = RoomStatus.PREPARING
            session.dataCenter?.put("log_action_type", session.enterParams.actionType)
            scheduleNextTask()
            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "prepareNextStep cause show interaction; id = ${session.startPosition}; currentTime = ${System.currentTimeMillis()}")
        }
    }

    private fun scheduleNextTask() {
        val startId = session.startPosition
        // A start position of 0 schedules nothing; the initial episode is reused through
        // EnterRoomTask only when its id matches and nothing is loading.
        if (startId != 0L) {
            if (session.initialEpisode?.id == startId && !session.loading) {
                taskGraph.schedule(EnterRoomTask::class.java, mapOf(
                        "share_user_id" to args.getString("share_user_id"),
                        "live.intent.extra.SCENARIO" to args.getInt("live.intent.extra.SCENARIO"),
                ))
            } else {
                taskGraph.schedule(RoomEnterTask::class.java, mapOf(
                        "share_user_id" to args.getString("share_user_id"),
                        "live.intent.extra.SCENARIO" to args.getInt("live.intent.extra.SCENARIO"),
                ))
            }
        }
    }
}
