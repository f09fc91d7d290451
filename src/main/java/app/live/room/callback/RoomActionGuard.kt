/*
 * Two hooks around closing a room: whether to intercept it, and the close itself.
 */
package app.live.room.callback

interface RoomActionGuard {
    fun interceptClose(): Boolean
    fun onClose()
}
