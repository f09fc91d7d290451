package app.video.seekbar

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the seek bar's touch area to [bounds] (in the parent's coordinates): a gesture that
 * starts inside it goes to the bar with its x taken along the bar and its y set to the bar's middle,
 * so dragging anywhere in the area moves the thumb under the finger.
 */
class SeekBarHitAreaDelegate(private val bounds: Rect, private val seekBar: View) : TouchDelegate(bounds, seekBar) {

    private var tracking = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> tracking = bounds.contains(x, y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!tracking) return false
                tracking = false
                return forward(event)
            }
        }
        return if (tracking) forward(event) else false
    }

    private fun forward(event: MotionEvent): Boolean {
        val copy = MotionEvent.obtain(event)
        copy.setLocation(event.x - seekBar.left, seekBar.height / 2f)
        val handled = seekBar.dispatchTouchEvent(copy)
        copy.recycle()
        return handled
    }
}
