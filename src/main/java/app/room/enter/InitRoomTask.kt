/*
 * Prepares a room session for entry and then schedules the next tasks on the task graph. It sets
 * up player contexts, checks that the enter state allows entry, clears the live-end flag, stores
 * the entry arguments, marks the session PREPARING and notifies the listener. When entry is
 * refused, the enter state's name is kept in errorStatus and getArgs reports it. With a room id,
 * it may show the prefetched room info early and runs EnterRoomTask. Without one, it runs
 * FetchUserTask. PullStreamTask runs in both cases.
 */
package app.room.enter

import android.os.Bundle
import app.util.strings.StringHelper
import app.common.util.isAnyOf
import app.core.ServiceLocator
import live.sdk.core.room.util.RoomArgsHelper
import app.live.listeners.ActionHandlerHub
import app.live.room.callback.RoomStatus
import app.live.stats.RoomParamsReporter
import app.player.api.PlayerManager
import app.live.pullstream.PullStreamTask
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.preload.interaction.InteractionOpt
import live.room.core.LiveRoomListener
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession

class InitRoomTask(private val session: RoomSession, private val lifecycleObserver: LiveRoomListener) :
    LiveTaskBase() {
    /**
     * Set from session.arguments at the start of setParams and later written into the data center.
     */
    private lateinit var args: Bundle
    /**
     * Empty while entry goes ahead. Otherwise it holds the name of the enter state that refused
     * entry.
     */
    private var errorStatus = ""
    override fun setParams(extra: Map<String, Any?>) {
        args = session.arguments

        // prepare
        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_room",
            StringBuilder("initroom task id ").append(session.roomId).toString()
        )
        // The stream config goes to the preview room's context when previewRoomId is set. For
        // example, with previewRoomId 0 and roomId 42, both this call and the observer below use
        // context 42.
        PlayerManager.getOrCreatePlayerContext(
            if (session.previewRoomId == 0L) session.roomId else session.previewRoomId,
            session.pseudoLiving
        ).setStreamConfig(session.roomConfig)

        PlayerManager.getOrCreatePlayerContext(session.roomId, session.pseudoLiving)
            .addPlayerObserver(session.observer)

        // Only INITIALIZED or LIVE_FINISHED may go on. A state such as PREPARING, set by an
        // earlier call, returns here without scheduling any task.
        if (!session.enterState.isAnyOf(
                RoomStatus.INITIALIZED,
                RoomStatus.LIVE_FINISHED
            )
        ) {
            // drop the callback still held by the action handler
            ActionHandlerHub.getInstance().getActionHolder().callback = null
            errorStatus = session.enterState.name
            return
        }
        session.liveDataHub?.initFlag?.value = true
        // For a finished room with the auto-change setting on, a set live-end flag refuses entry
        // unless forceEnter is true. With the setting off, a set flag always refuses entry. If
        // entry is not refused, the state is reset to INITIALIZED.
        if (session.enterState === RoomStatus.LIVE_FINISHED) {
            if (LiveConfigSettingKeys.LIVE_ENDED_AUTO_CHANGE_ROOM_BLACK.value) {
                if (session.liveDataHub?.liveEndFlag?.value == true) {
                    if (!session.forceEnter) {
                        errorStatus = session.enterState.name
                        return
                    }
                }
            } else if (session.liveDataHub?.liveEndFlag?.value == true) {
                errorStatus = session.enterState.name
                return
            }
            session.enterState = RoomStatus.INITIALIZED
        }
        // This point is reached only once entry is allowed, so the live-end flag is cleared before
        // the entry arguments are stored.
        session.liveDataHub?.liveEndFlag?.value = false
        RoomArgsHelper.putEnterArgs(session.dataCenter, args)
        // Because of PREPARING, a repeated setParams on the same session stops at the state check
        // above.
        session.enterState = RoomStatus.PREPARING

        session.dataCenter?.put("log_action_type", session.enterParams!!.enterType)
        lifecycleObserver.onPreEnterRoom()
        // prepare end

        prepareNextStep()
    }

    override fun getArgs(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["room_id"] = session.roomId
        map["enter_from_merge"] = session.arguments.get("enter_from_merge") ?: ""
        map["enter_method"] = session.arguments.get("enter_method") ?: ""
        // error_return_status is present only when setParams returned early.
        if (errorStatus.isNotEmpty()) {
            map["error_return_status"] = errorStatus
        }
        return map
    }

    override fun getPageName(): String = "a100.b8000.a100"

    private fun prepareNextStep() {
        if (session.roomId != 0L) {
            showInteraction(session)

            taskGraph.execute(EnterRoomTask::class.java)
        } else {
            taskGraph.execute(FetchUserTask::class.java)
        }
        taskGraph.execute(PullStreamTask::class.java)

        // The player client is unmuted after either branch has scheduled its tasks.
        session.getPlayerClient()?.unmute()

        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_room_exit",
            StringBuilder("prepareNextStep cause show interaction; id ").append(session.roomId).toString()
        )
    }

    private fun showInteraction(session: RoomSession) {

        if (!InteractionOpt.isEnabled()) return

        if (InteractionOpt.isPreEnterEnabled()) {
            val cache = session.preEnterRequest
            val extraInfo = hashMapOf<String, Any>()
            // The pre-enter result replaces the session room only if it belongs to this room, is
            // no longer entering and has a result.
            if (cache == null || cache.roomId != session.roomId || cache.isEntering || cache.result == null) {

            } else {
                InteractionOpt.logInfo("update preload room using pre enter room")
                session.updateRoom(cache.result.room)
            }
        }

        // If the session has no room from either source, nothing is shown.
        val room = session.room ?: return
        // skipped unless the entered anchor is unknown or owns the prefetched room
        val skipInteraction =
            !session.ownerId.isAnyOf(-1L, 0L, room.ownerUserId) || session.pseudoLiving

        if (!skipInteraction) {
            val micRoomService = ServiceLocator.getService(IMicRoomService::class.java)
            // onRoomInfo is skipped only for mic rooms. A missing service counts as not a mic
            // room.
            if (micRoomService?.isMicRoom(room) != true) {
                InteractionOpt.logInfo("part show interaction due to prefetch room info")
                lifecycleObserver.onRoomInfo(room)
            }
        }
    }
}
