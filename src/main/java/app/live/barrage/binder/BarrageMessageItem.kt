package app.live.barrage.binder

import app.live.chatroom.proto.RivalState

/**
 * A barrage item built from a message that carries the message's rival state for logging.
 */
interface BarrageMessageItem {
    fun logger(): RivalState?
}
