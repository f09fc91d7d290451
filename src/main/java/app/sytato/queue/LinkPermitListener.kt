package app.sytato.queue

import app.live.message.BaseMessage

/**
 * Decides which link messages of a scene SytaToRequestManager handles; the others it drops.
 */
interface LinkPermitListener {
    fun acceptMessage(messageType: Int, message: BaseMessage): Boolean
}
