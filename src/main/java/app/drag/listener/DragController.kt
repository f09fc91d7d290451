/*
 * Declares what a drag controller must provide: checks on bounds, position and swipe that decide
 * whether dragging may happen, and callbacks for the drag start, item selection, scrolling,
 * release, clearing, hiding and the drag end.
 */
package app.drag.listener

import android.view.View

interface DragController {
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int)

    fun canDrag(rawX: Float, rawY: Float): Boolean
    fun setDragCallback(callback: DragStateListener?)
    fun getDragOffset(view: View): Pair<Float, Float>
    fun onDragStart()
    fun onItemSelected(view: View)
    fun onItemReleased(view: View)
    fun onItemScrolled(view: View, position: Int)
    fun onItemCleared(view: View)
    fun onItemHidden(view: View)
    fun onDragEnd()

    fun setItemPosition(view: View, position: Int)
    fun canSwipe(newVx: Float, newVy: Float): Boolean
}
