/*
 * Receives the result of a room re-fetch started by RoomLinkObserver. On success it copies the
 * fetched room's link map and its Syta-to flag and info onto the session's current room, clears
 * the shared linkInteracting flag, and publishes the fetched room to the session data center. On
 * failure it only logs the error code, message and log id.
 */
package app.room.link

import app.audio.focus.ReleasableResource
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.base.robust.link.LinkCrossRoomDataHolder
import live.util2.LiveUtils

class RoomLinkListener(val linkObserver: RoomLinkObserver) : ReleasableResource.RoomFetchListener {
    // fetchRoomState
    override fun onSuccess(room: Room) {
        val currentRoom = linkObserver.roomSession.room
        if (currentRoom != null) {
            currentRoom.linkMap = room.linkMap
            currentRoom.setWithSytaTo(room.isWithSytaTo())
            currentRoom.setSytaToInfo(room.getSytaToInfo())
        }
        // Clears the flag that RoomLinkObserver.onOrientationChange set to true, even when the
        // session has no current room to update.
        LinkCrossRoomDataHolder.getInstance().linkInteracting = false
        val dataCenter = linkObserver.roomSession.dataCenter
        dataCenter?.put("data_interact_update_room", room)
    }

    override fun onFailure(errorCode: Int, errMsg: String, logId: String?) {
        LiveUtils.appendAndLog(
            StringBuilder().append("fetchRoomStateForInteract, fetch fail:errorCode=").append(errorCode)
                .append(",errMsg=").append(errMsg).append(", logID="),
            logId,
            "RoomLinkObserver"
        )
    }
}
