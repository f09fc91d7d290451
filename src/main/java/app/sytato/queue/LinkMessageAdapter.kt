package app.sytato.queue

import app.pk.model.dto.ChannelInfo

/**
 * Listener of a link room's connection (join, errors, a linked user's change); every callback
 * does nothing until a subclass takes the ones it needs.
 */
open class LinkMessageAdapter {
    open fun onRoomJoined(roomId: Long) {}
    open fun onJoinResult(channelId: Long, result: ChannelInfo) {}
    open fun onRoomError(roomId: Long, throwable: Throwable) {}
    open fun onRoomDisconnected(channelId: Long, throwable: Throwable?) {}
    open fun onLinkError(code: Long, throwable: Throwable?) {}
    open fun onUserLinkChanged(userId: Long) {}
}
