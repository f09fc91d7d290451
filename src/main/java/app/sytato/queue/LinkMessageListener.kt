package app.sytato.queue

import app.live.message.SytaToGuideMessage
import app.live.message.SytaToMessage
import app.pk.model.dto.ChannelInfo
import com.bytedance.android.live.network.response.ApiResponse

/**
 * Listener of SytaToManager: the answers to its link requests (invite, join, kick-out, permit)
 * and the link messages it receives. Every callback does nothing until an implementer takes the
 * ones it needs.
 */
interface LinkMessageListener {
    /** An invite was answered with the link channel. */
    fun onJoinResult(roomId: Long, result: ChannelInfo) {}

    /** An invite failed. */
    fun onRoomDisconnected(roomId: Long, error: Throwable?) {}

    /** The link channel was joined; the response's data is the channel's LinkGuestData. */
    fun onRivalsLoaded(response: ApiResponse<*>) {}

    /** Joining the link channel failed. */
    fun onRequestError(error: Throwable) {}

    /** A linked user was kicked out. */
    fun onRoomClosed(roomId: Long) {}

    /** Kicking a user out failed. */
    fun onRoomFailed(roomId: Long, error: Throwable?) {}

    /** A user's application was permitted. */
    fun onRoomJoined(roomId: Long) {}

    /** Permitting a user's application failed. */
    fun onRoomError(roomId: Long, error: Throwable) {}

    /** A reply to an invite (message type 13). */
    fun onReplyMessage(message: SytaToMessage) {}

    /** A user joined by auto-join (message type 14). */
    fun onAutoJoinMessage(message: SytaToMessage) {}

    /** A request to go over to the video link (message type 15). */
    fun onGotoVideoLinkMessage(message: SytaToMessage) {}

    /** A guide message of the link room. */
    fun onGuideMessage(message: SytaToGuideMessage) {}

    fun onLinkFinish() {}

    fun onLinkError(error: Throwable) {}
}
