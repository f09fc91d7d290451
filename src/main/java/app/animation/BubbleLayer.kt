/*
 * Declares what a bubble layer offers callers: spawning a bubble, adding one with a delay index,
 * two bitmaps and screen points, and clearing all bubbles.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.PointF

interface BubbleLayer {
    fun spawnBubble(bitmap: Bitmap, startPointOnScreen: PointF, endPointOnScreen: PointF, bounce: Boolean)
    fun clear()
    fun addBubble(
        delay: Int,
        selfBitmap: Bitmap, iconBitmap: Bitmap,
        startPointOnScreen: PointF, controlPointOnScreen: PointF, endPointOnScreen: PointF, extraControlPoint: PointF
    )
}
