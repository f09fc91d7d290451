/*
 * A BaseMessage used when a compat item has no live message; it accepts every room id and permits
 * text.
 */
package app.interactivity.torlarex.message

import app.live.message.BaseMessage

internal class PlaceholderLiveMessage : BaseMessage() {
    override fun isCurrentRoom(roomId: Long): Boolean {
        // just ignore
        return true
    }

    override fun canText(): Boolean = true
}
