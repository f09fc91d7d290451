/*
 * Shared touch listener that consumes every event by returning true, so the view's own
 * onTouchEvent never receives them.
 */
package app.prerender.ui

import android.view.MotionEvent
import android.view.View

object TouchBlocker: View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
