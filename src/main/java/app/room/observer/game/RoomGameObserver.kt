/*
 * Handles room entry for interactive games. It first asks the interact game service to run its
 * enter-room task, then creates the anchor-audience message channel for the session's data center.
 * When the room context's task store holds a value, the channel creation is committed as a
 * GameObserverRoomTask, so the store decides when it runs; without a store it runs at once. All
 * other callbacks are empty or defer to interface defaults.
 */
package app.room.observer.game

import com.bytedance.android.live.broadcastgame.api.channel.IAnchorAudienceMsgService
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession
import g.a.a.b.o.s.task.GameObserverRoomTask
import app.core.ServiceLocator

internal class RoomGameObserver(private val roomSession: RoomSession) : LiveRoomListener {

    override fun getRoomId(): String = "RoomGameObserver"

    override fun getArgs(): Map<String, Any?>? = null

    override fun getPageName(): String? = null

    override fun isSilent(): Boolean = false

    override fun getExtras(): Map<String, Any?>? = null

    override fun onPreEnterRoom() {
    }

    override fun onOrientationChange(state: Int) {
    }

    override fun onRoomReady() {
    }

    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    override fun onEndRoom(
        startTime: Long,
        endTime: Long,
        isFail: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // This is always false here, so the game service is never told to skip its enter-room
        // task.
        val skipEnterRoomTask = false
        val iFenraZoService = ServiceLocator.getService(IInteractGameService::class.java)
        iFenraZoService?.executeEnterRoomTask(skipEnterRoomTask, room)

        // The store value is read again below; because commit is a safe call, a value that has
        // turned null by then commits nothing.
        if (roomSession.roomContext().taskStore.value != null) {
            val taskStore = roomSession.roomContext().taskStore.value

            taskStore?.commit(GameObserverRoomTask().apply {
                // dataCenter is read when the task runs, not at entry. The trailing Unit makes the
                // lambda return Unit whatever the channel call yields.
                action = {
                    roomSession.dataCenter?.run {
                        ServiceLocator.getService(IAnchorAudienceMsgService::class.java)
                            ?.createAnchorAudienceMsgChannel(this, null, false, room)
                    }
                    Unit
                }
            })
        } else {
            // Without a task store the message channel is created right away
            roomSession.dataCenter?.run {
                ServiceLocator.getService(IAnchorAudienceMsgService::class.java)
                    ?.createAnchorAudienceMsgChannel(this, null, false, room)
            }
        }
    }

}
