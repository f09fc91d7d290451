/*
 * Touch contract: handleTouch defaults to not consuming the event, while the four state queries
 * have no default.
 */
package app.parcel

import android.view.MotionEvent

interface TouchHandler {
    fun handleTouch(event: MotionEvent): Boolean {
        return false
    }
    fun isAnimating(): Boolean
    fun isPressed(): Boolean
    fun isLocked(): Boolean
    fun isInterceptEnabled(): Boolean
}
