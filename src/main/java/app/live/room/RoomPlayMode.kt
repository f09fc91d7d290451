/*
 * A room's play mode; currentMode defaults to null and carries an integer type.
 */
package app.live.room

data class RoomPlayMode(val currentMode: Mode? = null) {
    data class Mode(val type: Int)
}
