/*
 * Callback for entering and leaving a live room.
 */
package app.live.widget

interface RoomStateListener {
    fun onEnterRoom()
    fun onExitRoom()
}
