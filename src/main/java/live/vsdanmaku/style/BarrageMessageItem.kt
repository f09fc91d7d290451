package live.vsdanmaku.style

import app.live.message.VSChatMessage

/**
 * Mutable pair of a position and a chat message; both fields can be reassigned after creation.
 */
data class BarrageMessageItem(var position: Int, var message: VSChatMessage) {
    /**
     * Empty companion, kept only as a name for extension functions.
     */
    companion object ItemFactory
}
