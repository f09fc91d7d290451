/*
 * Handles touch events for a view and forwards them to a GestureCallback and a
 * GestureDetectorCompat. It records the down point, and on up or cancel it resets per-gesture
 * state and forwards the event unless handled is set. As a lifecycle observer it turns itself on
 * in onCreate and off in onDestroy.
 */
package com.ss.android.ugc.aweme.theater.ui.panel.gesture

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import theater.gesture.GestureCallback
import theater.gesture.GestureConfig
import kotlin.math.abs

class GestureCalc(val listener: GestureCallback) : View.OnTouchListener, DefaultLifecycleObserver {
    /**
     * touchSlop is not stored. It reads config.offsetX on each access, so assigning a new config
     * changes it.
     */
    val touchSlop: Int
        get() = config.offsetX


    /**
     * downX and downY hold the ACTION_DOWN coordinates, which are relative to the touched view.
     */
    var downX = 0f
    var downY = 0f

    var detector: GestureDetectorCompat? = null

    var tapCount = 0

    var longPressed = false

    internal var config: GestureConfig = GestureConfig()

    // when set, the up/cancel event is not forwarded to the listener
    var handled = false

    var enabled = true

    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (!enabled) return false

        // With no detector assigned, the event is not consumed and no state is recorded, so
        // detector must be set before touches have any effect.
        val detector = this.detector ?: return false

        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val xOffset = abs(x - downX)
                val yOffset = abs(y - downY)
                // the comparison result is not used
                if (xOffset - yOffset > touchSlop) {
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // When tapCount is 1 at the end of a gesture, listener.reset() runs before the
                // count is zeroed and before handleTouch.
                if (tapCount == 1) {
                    listener.reset()
                }

                tapCount = 0

                if (!handled) {
                    listener.handleTouch(event)
                }

                // handled is cleared after every up or cancel, so setting it suppresses forwarding
                // for the current gesture only.
                handled = false
            }
            else -> {
            }
        }

        // Every event that gets this far also reaches the detector, including an up or cancel
        // already passed to the listener. The detector's result decides whether the event is
        // consumed.
        return detector.onTouchEvent(event)
    }

    override fun onCreate(owner: LifecycleOwner) {
        enabled = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After destroy, onTouch returns false for every event until onCreate runs again.
        enabled = false
    }

}
