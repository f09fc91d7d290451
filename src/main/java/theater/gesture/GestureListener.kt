/*
 * Turns GestureDetector callbacks into calls on gestureCalc.listener. gestureCalc.tapCount acts as
 * a state for each touch: onDown resets it to 0, a long press sets it to 1, and a mostly
 * horizontal scroll sets it to 3. A long press is forwarded only while the state is still 0.
 * Scrolls are forwarded only in state 3, and only while gestureCalc.handled is false.
 */
package theater.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.ss.android.ugc.aweme.theater.ui.panel.gesture.GestureCalc
import kotlin.math.abs

internal class GestureListener(private val gestureCalc: GestureCalc) : GestureDetector.SimpleOnGestureListener() {

    /**
     * 快速单击被确认后置为 true，下一次单击抬起时转发一次并复位
     */
    private var singleTapPending: Boolean = false

    override fun onDown(e: MotionEvent): Boolean {
        // Both flags are cleared on each new touch, so state from the previous gesture cannot leak
        // into this one.
        gestureCalc.longPressed = false
        gestureCalc.tapCount = 0
        gestureCalc.listener.onDown(e)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        if (isLongPress()) {
            gestureCalc.tapCount = 1
            gestureCalc.listener.onLongPress(e)
        }
    }

    private fun isLongPress(): Boolean = gestureCalc.tapCount == 0

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (singleTapPending) {
            gestureCalc.listener.handleSingleTapUp(e)
            singleTapPending = false
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        gestureCalc.listener.handleDoubleTap(e)
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Only a tap whose event time is at most 500 ms after its down time is forwarded and arms
        // singleTapPending. For example, a 400 ms gap passes and a 600 ms gap does not.
        if (e.eventTime - e.downTime <= 500) {
            singleTapPending = true
            gestureCalc.listener.handleSingleTapConfirmed(e)
        }
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (gestureCalc.tapCount) {
            // Example: distanceX 12, distanceY 2 and touchSlop 8 give 10 > 8, so the state becomes
            // 3. The scroll event that switches the state is not itself forwarded.
            0 -> gestureCalc.tapCount = if (abs(distanceX) - abs(distanceY) > gestureCalc.touchSlop) 3 else 0
            3 -> {
                if (!gestureCalc.handled) {
                    gestureCalc.listener.handleScroll(e1, e2, distanceX, distanceY)
                }
                // Set on every scroll in state 3, even when handled suppresses forwarding. onDown
                // clears it again.
                gestureCalc.longPressed = true
            }
        }
        return true
    }

}
