package live.vsdanmaku.style

import app.live.message.VSChatMessage

/**
 * Mutable pair of a position and a chat message; both fields can be reassigned after creation.
 */
data class BarrageMessageItem(var position: Int, var message: VSChatMessage) {
    companion object ItemFactory {
        /** An item for a VS chat message, placed by the message's priority level. */
        fun buildVSChatMessageItem(message: VSChatMessage): BarrageMessageItem =
            BarrageMessageItem(message.priorityLevel, message)
    }
}
