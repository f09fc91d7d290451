/*
 * Draws a bitmap barrage with a settable alpha and scale, centring the bitmap on the point stored
 * as its bounds' top-left corner.
 */
package app.digg.barrage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import barrage.render.BarrageItem
import barrage.render.BitmapBarrage

class ScaledBarrageItem(bitmap: Bitmap, text: Double, initialAlpha: Int = 0x99) : BitmapBarrage(bitmap) {
    /**
     * Keeping the Lazy handle allows the delegated matrix below, created on first draw.
     */
    private val matrixLazy = lazy { Matrix() }
    private val matrix by matrixLazy

    var alpha = initialAlpha
    var scale3 = 1f

    init {
        // Collapse the bounds to their top-left corner.
        bounds.right = bounds.left
        bounds.bottom = bounds.top
    }

    override fun draw(canvas: Canvas) {
        // Drawing a recycled bitmap would throw, so such items are skipped.
        if (state != BarrageItem.State.VISIBLE || bitmap.isRecycled) return
        paint.alpha = alpha
        val scaleIn = 1 - scale3
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val hw = w / 2
        val hh = h / 2
        matrix.setRotate(0f, hw, hh)
        matrix.postScale(scale3, scale3)
        // With scale3 0.5 and width 100, the centre x 50 scales to 25, then adds 25 plus left
        // minus 50, landing on bounds.left.
        matrix.postTranslate(scaleIn * 0.5f * w + bounds.left - hw, scaleIn * 0.5f * h + bounds.top - hh)
        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
