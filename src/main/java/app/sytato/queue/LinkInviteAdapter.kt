/*
 * Each callback takes the requestId of the request it concerns as its first argument, so one
 * adapter can serve several requests and tell them apart. The class holds no state and never calls
 * its own methods, so the order and thread of the calls are set wholly by whoever invokes them.
 */
package app.sytato.queue

import app.interact.model.SytaToConfig
import app.live.message.LinkerMessage
import app.pk.model.dto.ChannelInfo
import app.sytato.platform.model.RtcSytaToParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Listener of a PK / link invitation's progress and of its scene's link messages; every callback
 * does nothing until a subclass takes the ones it needs.
 */
open class LinkInviteAdapter {
    /**
     * Kotlin classes and methods are final by default; each of these is declared open so that a
     * subclass can override it.
     */
    open fun onInviteAccepted(requestId: Int, targetRoom: Room, channelInfo: ChannelInfo, inviteType: Int, inviteUserId: Long, layout: Int) {}
    open fun onInviteFailed(requestId: Int, throwable: Throwable, inviteId: Long) {}
    open fun onInviteRejected(requestId: Int, throwable: Throwable) {}
    /**
     * The throwable is nullable here and in onInviteError, so an override of either must handle a
     * timeout or error that comes with no cause.
     */
    open fun onInviteTimeout(requestId: Int, throwable: Throwable?, linkMicId: Long) {}
    open fun onInviteDropped(requestId: Int, throwable: Throwable, messageId: Long) {}
    open fun onSecUserInvite(requestId: Int, roomId: Long, userId: Long, secUserId: String, source: Int, toUserId: Long) {}
    open fun onTargetRoom(requestId: Int, room: Room) {}
    open fun onReplyResult(requestId: Int, config: SytaToConfig, reason: Int, messageId: Long, requestType: Int) {}
    open fun onInviteCancel(requestId: Int) {}
    open fun onPermitData(requestId: Int, params: RtcSytaToParams) {}
    open fun onInviteError(requestId: Int, throwable: Throwable?) {}
    open fun onInviteMessage(requestId: Int, message: LinkerMessage) {}
    open fun onApplyMessage(requestId: Int, message: LinkerMessage) {}
    open fun onReplyMessage(requestId: Int, message: LinkerMessage) {}
    open fun onCancelMessage(requestId: Int, message: LinkerMessage) {}
}
