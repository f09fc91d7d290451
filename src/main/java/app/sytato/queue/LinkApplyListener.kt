package app.sytato.queue

import app.interact.model.SytatoInfo
import app.live.chatroom.proto.LinkApplyData
import app.live.chatroom.proto.LinkGuestData
import app.live.chatroom.proto.LinkLeaveData
import app.live.message.LinkUserListMessage
import app.live.message.LinkerMessage
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToMessage
import com.bytedance.android.live.network.response.ApiResponse

/**
 * Listener of LinkInRoomManager: the answers to the audience's link requests (cancel, join,
 * leave, apply, reply) and the link messages of the room. Every callback does nothing until a
 * listener takes the ones it needs.
 */
interface LinkApplyListener {
    /** The application was cancelled, from the given request source. */
    fun onReqFrom(reqFrom: String) {}

    fun onReqFailed(reqFrom: String, error: Throwable) {}

    /** The link channel was joined. */
    fun onJoinSuccess(response: ApiResponse<LinkGuestData>) {}

    fun onJoinError(error: Throwable) {}

    /** The link was left. */
    fun onLeaveSuccess(data: LinkLeaveData?) {}

    fun onLeaveError(error: Throwable) {}

    /** The application was sent; applyType is the ApplyType's value. */
    fun onApplyReply(result: LinkApplyData, position: Int, applyType: Int) {}

    fun onApplyError(error: Throwable) {}

    /** The reply to an invite was sent; replyStatus 1 accepts. */
    fun onApplyResult(info: SytatoInfo, replyStatus: Int) {}

    fun onApplyFailure(error: Throwable) {}

    /** The application was permitted (message type 2). */
    fun onApplyMessageA(message: SytaToMessage) {}

    /** A control message (message type 3). */
    fun onApplyMessageB(message: SytaToMessage) {}

    /** A guide message of the link room. */
    fun onApplyMessageC(message: SytaToGuideMessage) {}

    /** The anchor's invite (message type 12). */
    fun onApplyMessageD(message: SytaToMessage) {}

    /** Linker messages of types 12, 13, 24, 34 and 101, in that order. */
    fun onLinkMessageA(message: LinkerMessage) {}

    fun onLinkMessageB(message: LinkerMessage) {}

    fun onLinkMessageC(message: LinkerMessage) {}

    fun onLinkMessageD(message: LinkerMessage) {}

    fun onLinkMessageE(message: LinkerMessage) {}

    /** The linked users' list (a message with linkUsers). */
    fun onLinkStatus(message: LinkUserListMessage) {}
}
