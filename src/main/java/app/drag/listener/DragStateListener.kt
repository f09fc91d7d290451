/*
 * Receives switches for touch and dragging, and a reset signal.
 */
package app.drag.listener

interface DragStateListener {
    fun setTouchEnabled(enabled: Boolean)

    fun setDragEnabled(enabled: Boolean)

    fun onReset()
}
