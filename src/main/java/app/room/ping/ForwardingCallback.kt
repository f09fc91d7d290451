/*
 * Forwards an enter-room success or failure to the holder's current listener, if one is set, and
 * then clears the holder.
 */
package app.room.ping

import app.audio.focus.EnterRoomRequest
import app.live.chatroom.proto.RoomEnterData

internal class ForwardingCallback(val holder: SessionHolder) : EnterRoomRequest.EnterRoomCallback {
    override fun onFailure(code: Int, msg: String?, scene: String?, reason: String?) {
        holder.listener?.onFailure(code, msg, scene, reason)
        // Resetting only after the call lets the listener still be read for forwarding.
        SessionHolder.reset(holder)
    }

    override fun onSuccess(result: RoomEnterData) {
        holder.listener?.onSuccess(result)
        SessionHolder.reset(holder)
    }
}
