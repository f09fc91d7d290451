/*
 * Callbacks for taps, double taps, scrolls, long presses, raw touches and reset; only
 * handleSingleTapUp and onDown have empty default bodies, so implementers must supply the rest.
 */
package theater.gesture

import android.view.MotionEvent

interface GestureCallback {
    fun handleDoubleTap(event: MotionEvent)

    fun handleScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float)

    fun reset()

    fun handleSingleTapUp(event: MotionEvent) {
    }

    fun onDown(event: MotionEvent) {
    }

    fun onLongPress(event: MotionEvent)

    fun handleSingleTapConfirmed(event: MotionEvent)

    fun handleTouch(event: MotionEvent)
}
