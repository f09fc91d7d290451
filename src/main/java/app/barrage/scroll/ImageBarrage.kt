/*
 * Draws a bitmap barrage with its own alpha and scale. PathLane moves its bounds along a path and
 * changes these values each frame.
 */
package app.barrage.scroll

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import barrage.render.BarrageItem
import barrage.render.BitmapBarrage

class ImageBarrage(bitmap: Bitmap, extra: Double) : BitmapBarrage(bitmap) {
    val matrix by lazy { Matrix() }

    /**
     * Starts at 153, which is 60% opacity. PathLane lowers it near the end of the path.
     */
    var alpha = (255 * 0.6).toInt()
    var scale2 = 1f

    /**
     * Collapses the bounds to zero size at their top-left corner.
     */
    init {
        bounds.right = bounds.left
        bounds.bottom = bounds.top
    }

    override fun draw(canvas: Canvas) {
        if (state == BarrageItem.State.VISIBLE && !bitmap.isRecycled) {
            paint.alpha = alpha
            val center = bounds.width() / 2f
            val mid = bounds.height() / 2f
            // setRotate with 0 degrees replaces any earlier transform, so the matrix is rebuilt
            // each draw.
            matrix.setRotate(0f, center, mid)
            matrix.postScale(scale2, scale2)
            // Keep the scaled bitmap centered on the bounds
            matrix.postTranslate(
                    bounds.left + center * (1 - scale2) - center,
                    bounds.top + mid * (1 - scale2) - mid)
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }
}
