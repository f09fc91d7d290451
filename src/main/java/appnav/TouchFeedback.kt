package appnav

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback for tappable views: the view takes the pressed alpha while a finger is down and
 * the normal alpha again when it lifts or the touch is cancelled. The touch is not consumed, so
 * the view's click still fires.
 */
object TouchFeedback {
    @JvmStatic
    fun create(pressedAlpha: Float, normalAlpha: Float): View.OnTouchListener = AlphaTouchListener(pressedAlpha, normalAlpha)

    class AlphaTouchListener(private val pressedAlpha: Float, private val normalAlpha: Float) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = normalAlpha
            }
            return false
        }
    }
}
