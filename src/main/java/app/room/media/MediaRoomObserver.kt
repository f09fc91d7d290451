/*
 * Starts media replay on room entry and stops it on room end. On entry, the replay service's
 * shouldStartReplay decides whether the room qualifies. If so, the current player is stopped and
 * replay starts in the fragment's media_replay_container with a fixed ratio of 1. The session's
 * replayStarted flag, shared with MediaReplayInterceptor, blocks a second start and is cleared in
 * onEndRoom for media rooms. Each early exit logs a startMediaStatus code instead of failing.
 */
package app.room.media

import android.view.ViewGroup
import com.bytedance.android.live.media.api.IMediaReplayService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.media.model.MediaInfo
import app.core.ServiceLocator
import app.player.api.PlayerManager
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession
import g.a.a.n.a.lifecycle.LifecycleInfo

class MediaRoomObserver(val roomSession: RoomSession) : LiveRoomListener, LifecycleInfo {
    override fun getRoomId(): String = "RoomMediaObserver"
    override fun getPageName(): String = "a100.b9000.a2002"

    override fun getArgs(): Map<String, Any>? = null

    override fun getExtras(): Map<String, Any>? = null


    override fun onOrientationChange(matchType: Int) {}

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        roomSession.let {
            // Without the service there is no replay. Here shouldStartReplay alone decides,
            // whereas the interceptor checks isMediaRoom itself.
            val mediaReplayService = ServiceLocator.getService(IMediaReplayService::class.java) ?: return
            if (!mediaReplayService.shouldStartReplay(room)) {
                return
            }
            startMediaReplay(room)
        }
    }


    private fun startMediaReplay(room: Room) {
        roomSession.let {
            val mediaReplayService = ServiceLocator.getService(IMediaReplayService::class.java)
            // Status 3 is logged when replay already started for this session, whether from here
            // or from MediaReplayInterceptor.
            when {
                it.replayStarted -> {
                    roomSession.logService?.logCore(
                        this, "media replay ending",
                        extra = mapOf("startMediaStatus" to 3)
                    )
                    return
                }
                else -> it.replayStarted = true
            }
            // stop current player
            PlayerManager.getOrCreatePlayerContext(roomSession.roomId, roomSession.pseudoLiving)
                .stop(true)

            // Unlike in the interceptor, the title is the room's vid.
            val mediaInfo = MediaInfo().apply {
                title = room.vid
                subtitle = room.replayInfo?.replayUrl
                imageUrl = room.replayInfo?.contentUniqId
            }
            val replayContainer = it.fragmentProvider()?.view?.findViewById<ViewGroup>(R.id.media_replay_container)
            // Status 4 covers a missing fragment, view or container. Status 5 covers a missing
            // data center. In both cases replayStarted stays true until onEndRoom.
            if (replayContainer == null) {
                roomSession.logService?.logCore(
                    this, "media replay ending",
                    extra = mapOf("startMediaStatus" to 4)
                )
            } else {
                val dataCenter = roomSession.dataCenter
                if (dataCenter == null) {
                    roomSession.logService?.logCore(
                        this, "media replay ending",
                        extra = mapOf("startMediaStatus" to 5)
                    )
                } else {
                    // A fixed ratio of 1f is passed instead of measuring the player's video size.
                    mediaReplayService.startReplay(
                        replayContainer,
                        1f,
                        dataCenter,
                        mediaInfo,
                        roomSession.replaySource
                    )
                }
            }
        }
    }

    override fun onPreEnterRoom() {}

    override fun onRoomReady() {}

    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    override fun onEndRoom(
        startTime: Long,
        endTime: Long,
        isEnded: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {
        // Checks the session's room, not the room argument; for non-media rooms replayStarted is
        // left unchanged.
        if (roomSession.room?.isMediaRoom != true) {
            return
        }
        ServiceLocator.getService(IMediaReplayService::class.java)?.stopReplay()
        // Reset after stopping so a later entry or end event can start replay again.
        roomSession.replayStarted = false
    }

    override fun isSilent() = false
}
