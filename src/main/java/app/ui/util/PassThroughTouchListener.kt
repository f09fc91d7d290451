/*
 * Touch listener that never consumes an event, so touches go on to the view's own handling.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class PassThroughTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
