/*
 * Steps a session back from the show: pre-show preparing falls to PREPARING and a started live
 * falls to PREPARED, each after first showing the preparing state.
 */
package app.live.room.session.end

import android.os.Handler
import android.os.Looper
import app.live.room.callback.RoomStatus
import app.live.vs.tasks.ValvoDorSession
import live.vs.room.task.TaskBase

class PreShowTask(private val session: ValvoDorSession) : TaskBase() {
    override fun execute(extra: Map<String, *>) {
        revertState()
    }

    private fun revertState() {
        // Any other state is left alone, and no preparing signal is sent.
        if (session.state == RoomStatus.PREPARING_WITH_PRE_SHOW) {
            notifyPreparing()
            session.state = RoomStatus.PREPARING
        } else if (session.state == RoomStatus.LIVE_STARTED) {
            notifyPreparing()
            session.state = RoomStatus.PREPARED
        }

    }

    fun notifyPreparing() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.removeMessages(28)
        session.eventHub.showPreparing.value = true
    }
}
