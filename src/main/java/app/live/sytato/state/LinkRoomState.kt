/*
 * Holds one process-wide flag, kept volatile so that a write on one thread is seen by readers on
 * others.
 */
package app.live.sytato.state

object LinkRoomState {

    @Volatile
    private var positionNameDisabled = false

    @JvmStatic
    fun setPositionNameDisabled(disabled: Boolean) {
        positionNameDisabled = disabled
    }

    @JvmStatic
    fun isPositionNameDisabled(): Boolean = positionNameDisabled
}
