/*
 * Ends a room session. execute takes the reason from "key_end_reason" or, failing that, from the
 * EndRoomInfo under "key_error". It runs finishRoom and then reports the episode to the
 * EpisodeListener with an error that is never null. finishRoom always flags endRoomStart and
 * removes the episode from EpisodeStore. Depending on the reason, it then shows a toast and closes
 * the room, schedules PreShowTask and stops the player, or releases resources. releaseResources
 * and releaseResourcesLocked read session.state to decide how much to tear down, and the latter
 * resets the state to INITIALIZED.
 */
package app.live.room.session.end

import android.content.Context
import app.common.util.ToastUtils
import app.common.util.isAnyOf
import app.live.stats.RoomParamsReporter
import app.live.vs.tasks.ValvoDorSession
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.floatwindow.FloatViewManager
import live.room.core.EndRoomInfo
import live.secret.UserInfoSecretManager
import app.live.room.callback.RoomStatus
import live.vs.room.task.EpisodeStore
import live.vs.room.task.TaskBase
import app.episode.listener.EpisodeListener

class SessionEndHandler(
    private val session: ValvoDorSession,
    private val lifecycleObserver: EpisodeListener
) : TaskBase() {
    /**
     * Set at the start of each execute; the toasts in finishRoom need it to be set first.
     */
    lateinit var context: Context
    /**
     * Once an ENTER_FAILED or PLAYER_ERROR end has run on this instance, later ends of those kinds
     * skip the toast.
     */
    var shouldShowToast = true

    override fun execute(extra: Map<String, *>) {
        context = session.context
        var error = extra["key_error"] as? EndRoomInfo
        // key_end_reason takes precedence over error.endReason. If both are missing, the task
        // returns before any reporting.
        val reason = extra["key_end_reason"] as? EndReason ?: error?.endReason ?: return
        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "end room task ${session.startPosition}, end reason $reason")

        // Without an error, the tip is the generic enter-failed string. When an error is present,
        // its detail is used as it is.
        val tipText = error?.detail ?: context.getString(R.string.garvinia_live_enter_failed)
        finishRoom(reason, tipText)

        // The listener always receives an EndRoomInfo. A missing one is replaced by
        // EndRoomInfo(-1) carrying the resolved reason.
        if (error == null) {
            error = EndRoomInfo(-1)
            error.endReason = reason
        }
        lifecycleObserver.onEpisodeSelected(session.startPosition, session.durationMs, session.enterParams.enterWithItem, session.episode, error)
    }

    private fun finishRoom(reason: EndReason, tipText: String) {
        session.eventHub.endRoomStart.value = true
        EpisodeStore.removeEpisode(session.episode)
        // A reason matched by no branch gets only the two steps above.
        when {
            reason == EndReason.ENTER_FAILED || reason == EndReason.PLAYER_ERROR -> {
                RoomParamsReporter.getInstance().reportInfo("garvinia_room", "end room task ${session.startPosition}, exit room")
                if (shouldShowToast) {
                    ToastUtils.showToastWithContext(context, tipText)
                }
                shouldShowToast = false
                notifyFinish()
            }
            reason == EndReason.EMPTY_URL -> {
                ToastUtils.showResToastWithContext(context, R.string.garvinia_live_enter_failed)
                notifyFinish()
            }
            // Focus loss and background timeout stop messages and the player without calling
            // releaseResources or closeRoom.
            reason == EndReason.PING_LOST_FOCUS || reason == EndReason.BACKGROUND_TIMEOUT -> {
                taskGraph.schedule(PreShowTask::class.java)
                // The presenter entry is cleared before the message manager is stopped. Nothing
                // happens if the data center or the manager is missing.
                session.dataCenter?.get<IMessageManager?>("data_message_manager", null)?.let {
                    session.dataCenter?.put("data_room_text_message_presenter", null)
                    it.stopMessage(true)
                }
                session.eventHub.stopPlayer.value = true
            }
            reason == EndReason.JUMP_TO_OTHER || reason == EndReason.JUMP_TO_OTHER_MIX_ROOM -> {
                releaseResources()
            }
            // Same release as the jump reasons, again with no closeRoom event.
            reason == EndReason.STOP_WITHOUT_RELEASE_PLAYER -> {
                releaseResources()
            }
            reason == EndReason.USER_CLOSE -> {
                releaseResources()
                notifyFinish()
            }
        }
    }

    private fun notifyFinish() {
        session.eventHub.closeRoom.value = true
    }

    private fun releaseResources(): Unit {
        // Nothing has been started in IDLE or INITIALIZED, so there is nothing to release.
        if (session.state.isAnyOf(RoomStatus.IDLE, RoomStatus.INITIALIZED)) {
            return
        }
        FloatViewManager.getInstance().room = null
        // In LIVE_FINISHED, only the float view's room is cleared before returning.
        if (session.state == RoomStatus.LIVE_FINISHED) {
            return
        }
        session.eventHub.roomActive.value = false
        // PREPARING_WITH_PRE_SHOW matches both this check and the next one, so it gets PreShowTask
        // as well as a player stop.
        val ongoing = session.state.isAnyOf(RoomStatus.PREPARING_WITH_PRE_SHOW, RoomStatus.LIVE_STARTED)
        if (ongoing) {
            taskGraph.schedule(PreShowTask::class.java)
        }
        if (session.state.isAnyOf(RoomStatus.PREPARED, RoomStatus.PREPARING, RoomStatus.PREPARING_WITH_PRE_SHOW)) {
            session.eventHub.stopPlayer.value = true
            // releaseResourcesLocked repeats the same state check, so it does nothing in any other
            // state.
            releaseResourcesLocked()
        }
        session.dataCenter?.get<IMessageManager?>("data_message_manager", null)?.let {
            session.dataCenter?.put("data_room_text_message_presenter", null)
            it.stopMessage(true)
        }
        UserInfoSecretManager.callback = null
    }

    // 释放准备中的播放资源，并回到初始化状态
    private fun releaseResourcesLocked(): Unit {
        // Each holder is released or cancelled and then set to null. For example, starting from
        // PREPARED this ends in INITIALIZED, so a later releaseResources returns early.
        if (session.state.isAnyOf(RoomStatus.PREPARING, RoomStatus.PREPARING_WITH_PRE_SHOW, RoomStatus.PREPARED)) {
            session.playerConfig?.release()
            session.playerConfig = null
            session.secondaryPlayer?.cancel()
            session.secondaryPlayer = null
            session.primaryPlayer?.cancel()
            session.primaryPlayer = null
            session.preloadInfo?.release()
            session.preloadInfo = null
            session.liveInfo?.release()
            session.liveInfo = null
            session.state = RoomStatus.INITIALIZED
        }
    }
}
