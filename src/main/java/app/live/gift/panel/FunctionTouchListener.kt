/*
 * Adapts a Kotlin lambda to View.OnTouchListener; the lambda's return value decides whether the
 * touch is consumed.
 */
package app.live.gift.panel

import android.view.MotionEvent
import android.view.View

class FunctionTouchListener(private val handler: (View?, MotionEvent?) -> Boolean) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = handler(v, event)
}
