/*
 * Contract for a draggable control: snapTo moves it, getState reads its offset and anchor, and one
 * listener hears drag start, move and end.
 */
package live.hiboard.slider

interface SlideController {
    class SlideState(var offset: Int, var anchor: SlideAnchor)

    fun snapTo(offset: Int)
    fun setListener(listener: Listener?)
    fun getState(): SlideState

    interface Listener {
        fun onDragStart(controller: SlideController)
        fun onDragEnd(controller: SlideController)
        fun onDragMove(controller: SlideController)
    }
}
