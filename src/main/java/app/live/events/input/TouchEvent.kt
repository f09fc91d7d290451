/*
 * Pairs a touched view with its MotionEvent so chain handlers receive both.
 */
package app.live.events.input

import android.view.MotionEvent
import android.view.View

data class TouchEvent(
    val view: View,
    val event: MotionEvent
)
