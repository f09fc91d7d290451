package app.room.ping

import app.audio.focus.EnterRoomRequest
import app.live.chatroom.proto.RoomEnterData

/**
 * Passes each result to whatever listener the holder has when it arrives, then resets the holder,
 * so each listener gets at most one outcome.
 */
internal class ForwardingCallback(val holder: SessionHolder) : EnterRoomRequest.EnterRoomCallback {
    override fun onError(code: Int, msg: String?, scene: String?, reason: String?) {
        holder.listener?.onError(code, msg, scene, reason)
        SessionHolder.reset(holder)
    }

    override fun onResult(result: RoomEnterData) {
        holder.listener?.onResult(result)
        SessionHolder.reset(holder)
    }
}
