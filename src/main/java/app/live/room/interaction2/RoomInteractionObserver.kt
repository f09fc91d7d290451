/*
 * Forwards room lifecycle callbacks into the shared RoomSession. Preloaded room info moves the
 * session from PREPARING to PREPARING_WITH_PRE_SHOW and publishes the room. Entering a room starts
 * interaction, which acts only once enterState is PREPARED. Ending a room hides interaction; in
 * the LIVE_STARTED, LIVE_FINISHED and INITIALIZED states it also clears the global current room
 * and the red packet state. Other consumers see all of this through enterState, isMuted,
 * pendingStart, dataCenter and the liveDataHub values.
 */
package app.live.room.interaction2

import android.os.Handler
import android.os.Looper
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.interact.game.OpenGameState
import app.fenrazo.monitor.GameStateChecker
import live.base.robust.LinkInRoomDataHolder
import app.live.datacenter.util.RedPacketInfo
import app.logging.LogUtils
import app.live.message.IllegalBlockMessage
import app.live.model3.EnterExtra
import app.live.player.state2.PlayStateHolder
import live.room.enter.RoomSession
import app.live.room.callback.RoomStatus
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import g.a.a.n.a.lifecycle.LifecycleInfo
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason

/**
 * 房间的事件监听，处理与外部交互的 observer
 */
open class RoomInteractionObserver(
    @JvmField val roomSession: RoomSession
) : LiveRoomListener, LifecycleInfo {

    companion object {
        private const val NAME = "RoomInteractionObserver"
        private const val PAGE_NAME = "a100.b9000.a2001"
    }

    /**
     * The LifecycleInfo members give no args or extras, and they return the fixed strings from the
     * companion object as the room id and page name.
     */
    override fun getArgs(): Map<String, Any>? = null

    override fun getExtras(): Map<String, Any>? = null

    override fun getRoomId() = NAME

    override fun getPageName() = PAGE_NAME


    override fun onOrientationChange(status: Int) {
    }

    override fun onRoomReady() {
    }

    override fun isSilent(): Boolean = false

    override fun onPreEnterRoom() {
    }

    //进入房间
    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // The config is posted on the room event bus as a SessionEventLambda only when the room
        // carries one.
        val shortTermIndicatorConfig = room.shortTermIndicatorConfig
        if (shortTermIndicatorConfig != null) {
            roomSession.roomContext().eventBus.post(SessionEventLambda(shortTermIndicatorConfig))
        }

        // Interaction starts before the enter result is published, so interactionUpdate observers
        // already see LIVE_STARTED if the start succeeded.
        startInteraction()

        // A missing request or a missing result skips the publish. Otherwise the result's
        // enterRoomExtra goes to interactionUpdate.
        val request = roomSession.enterRequest
        request?.run {
            this.result?.let {
                roomSession.liveDataHub?.interactionUpdate?.value = it.enterRoomExtra
            }
        }
    }

    //房间数据预加载完成
    override fun onRoomInfo(room: Room) {
        roomSession.apply {
            // Only a session still in PREPARING records the enter source and publishes the room.
            // Once the state has moved on, later calls do nothing, so this runs once per preparing
            // cycle.
            if (enterState == RoomStatus.PREPARING) {
                room?.let {
                    dataCenter?.put(
                        "data_live_room_enter_source",
                        enterSource
                    )
                }
                enterState = RoomStatus.PREPARING_WITH_PRE_SHOW
                liveDataHub?.roomInfoUpdate?.value =
                    room
            }
        }
    }

    //离开房间
    override fun onEndRoom(
        leaveRoomId: Long,
        leaveType: Long,
        fromPicInPic: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {
        // The reason is stored before the state check, so it is kept even when the state falls
        // into the no-op branch.
        roomSession.stateHolder.endInfo.endReason = reason
        roomSession.apply {
            // Leaving during pre-show only hides and rolls the status back to PREPARING, keeping
            // the current room and red packet state; the full teardown runs only for LIVE_STARTED,
            // LIVE_FINISHED or INITIALIZED.
            when (enterState) {
                RoomStatus.PREPARING_WITH_PRE_SHOW -> {
                    hideInteraction()
                    enterState = RoomStatus.PREPARING
                }

                RoomStatus.LIVE_STARTED,
                RoomStatus.LIVE_FINISHED,
                RoomStatus.INITIALIZED
                -> {
                    hideInteraction()

                    // With this setting on, the global current room is kept when it is the
                    // streamer's room. It is cleared when there is no streamer room or the two
                    // differ.
                    if (LiveConfigSettingKeys.LIVE_CURRENT_STREAMER_ROOM.value) {
                        val streamerRoom = ServiceManager.getService(IRoomService::class.java).streamerRoom
                        val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
                        // 当前房间就是主播房间时不清空当前房间
                        if (streamerRoom == null || currentRoom != streamerRoom
                        ) {
                            ServiceManager.getService(IRoomService::class.java).currentRoom = null
                        }
                    } else {
                        ServiceManager.getService(IRoomService::class.java).currentRoom = null
                    }

                    //是否因直播结束而离开
                    val source = reason is EndReason.LIVE_END
                    // The last argument is true only when the session ends because the live stream
                    // ended, not when the user leaves or for other reasons.
                    RedPacketInfo.onLiveDestroy(
                        null,
                        roomId,
                        dataCenter,
                        source
                    )
                    // Both flags are reset so the next room does not inherit a pending start or a
                    // muted state.
                    pendingStart = false
                    isMuted = false
                }
                else -> {
                }
            }
        }
    }

    fun hideInteraction() {
        Handler(Looper.getMainLooper()).removeMessages(28)

        // Observers of hideInteraction handle the actual hiding; this method only signals it and
        // logs.
        roomSession.liveDataHub?.hideInteraction?.value = true

        roomSession.logService.logCore(this, "lifecycle hide interact")
    }

    open fun startInteraction() {
        val room = roomSession.room
        if (room == null) {
            LogUtils.debug("garvinia_room", "start interaction room null ${roomSession.roomId}")
            return
        }
        with(roomSession) {
            // Only the PREPARED to LIVE_STARTED transition starts interaction. Repeated calls
            // after that return early, so the side effects below run once per entry.
            if (enterState != RoomStatus.PREPARED) return
            enterState = RoomStatus.LIVE_STARTED
            pendingStart = false
            // A missing gameExtraInfo maps gameId and gameKind to 0 before the anchor game state
            // check.
            OpenGameState.current()?.isPlayingGame?.apply {
                value =
                    GameStateChecker.checkAnchorGameState(
                        room.gameExtraInfo?.gameId ?: 0,
                        room.gameExtraInfo?.gameKind ?: 0, false
                    )
            }

        }
        //游戏 id 为 3 或 999000 时标记房间正在玩
        if ("3" == "${room.gameExtraInfo?.gameId}" || "999000" == "${room.gameExtraInfo?.gameId}") {
            // The id is compared as text, so a null gameId becomes "null" and matches neither
            // value.
            roomSession.dataCenter?.put("data_room_cat_is_playing", true)
        }

        ServiceManager.getService(IRoomService::class.java).setCurrentRoom(room)

        // These shared singletons are reset so state from the previous room does not leak into
        // this one.
        LinkInRoomDataHolder.inst().reset()
        PlayStateHolder.getInstance().reset()

        roomSession.liveDataHub?.roomInfoPreview?.value =
            roomSession.room

        roomSession.logService.logCore(this, "lifecycle start interact")
        // A nonzero mosaicStatus builds a type 2 block message. Its reason is mosaicTip, or the
        // default pause string when the tip is null or blank.
        if (room.mosaicStatus != 0) {
            val illegalBlockMessage = IllegalBlockMessage().apply {
                blockType = 2
                reason = room.mosaicTip?.run {
                    this.takeIf { !it.isBlank() }
                        ?: ScreenUtils2.getString(R.string.garvinia_live_pause_big)
                } ?: ScreenUtils2.getString(R.string.garvinia_live_pause_big)

            }
            // Here blockType is 2, so the check reads true != isMuted. An unmuted session becomes
            // muted: the flag is posted and the player is muted. An already muted session is left
            // unchanged.
            if (illegalBlockMessage.blockType == 2 !=
                roomSession.isMuted
            ) {
                roomSession.isMuted = illegalBlockMessage.blockType == 2
                roomSession.liveDataHub?.mutedFlag?.value = illegalBlockMessage.blockType == 2

                if (roomSession.isMuted) {
                    roomSession.getPlayerClient()?.mute()
                } else {
                    roomSession.getPlayerClient()?.unmute()
                }
            }
        }

    }

}
