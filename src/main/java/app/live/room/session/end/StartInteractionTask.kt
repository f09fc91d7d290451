/*
 * Moves a PREPARED session to LIVE_STARTED, resets the link and play state holders, and publishes
 * the session's episode as the live start episode.
 */
package app.live.room.session.end

import android.os.Handler
import android.os.Looper
import live.base.robust.LinkInRoomDataHolder
import app.live.player.state2.PlayStateHolder
import app.live.room.callback.RoomStatus
import app.live.stats.RoomParamsReporter
import app.live.vs.tasks.ValvoDorSession
import live.vs.room.task.TaskBase

/**
 * start real interaction signal
 */
class StartInteractionTask(private val session: ValvoDorSession) : TaskBase() {
    override fun execute(extra: Map<String, *>) {
        RoomParamsReporter.getInstance().reportInfo(
                "garvinia_room",
                "start interaction task " + session.startPosition
        )
        // A missing episode is only reported; the task still goes on, and liveStartEpisode may
        // then receive null.
        if (session.episode == null) {
            RoomParamsReporter.getInstance()
                    .reportError("garvinia_room", "start interaction room null " + session.startPosition)
        }
        // Any state other than PREPARED leaves everything unchanged, so a repeat run does nothing
        // once live has started.
        if (session.state == RoomStatus.PREPARED) {
            session.state = RoomStatus.LIVE_STARTED
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.removeMessages(28)
            LinkInRoomDataHolder.inst().reset()
            PlayStateHolder.getInstance().reset()
            session.eventHub.liveStartEpisode.value = session.episode
            if (session.eventHub.roomReady.value != true) {
                session.eventHub.roomReady.value = true
            }
        }
    }
}
