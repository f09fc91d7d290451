package live.sdk.roomapi

import android.os.Bundle
import app.controller.RoomPanelUtils
import app.live.model3.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import live.room.params.LiveRoomParams

/**
 * Builds the enter params of a VS episode's room for the live room controller, as
 * RoomPanelUtils.createEnterParamsWithHeight does for a live room: the room is the one the episode
 * is attached to (attachRoomId) with the episode's owner as anchor.
 */
object EnterRoomParamsFactory {
    @JvmStatic
    fun create(
        fromCache: Boolean, isPortrait: Boolean, extra: Bundle, episode: Episode,
        eventParams: Map<String, String>, enterParams: Map<String, String>, panelHeight: () -> Int
    ): LiveRoomParams {
        val room = Room()
        room.setId(episode.attachRoomId)
        room.setIdStr(episode.attachRoomIdStr ?: episode.attachRoomId.toString())
        room.setOwner(episode.owner)
        room.setOwnerUserId(episode.owner?.id ?: 0L)
        // An episode's room plays video; the panel reads the room's stream type.
        room.setStreamType(LiveMode.VIDEO)
        return RoomPanelUtils.createEnterParamsWithHeight(fromCache, isPortrait, extra, room, eventParams, enterParams, 0, panelHeight)
    }
}
