/*
 * Paints a filled bar with fully rounded ends in one color, optionally cut to a fixed pixel width
 * from its left edge. setWidth and resetWidth store the width and call invalidateSelf, and draw
 * rebuilds the rectangle from the current bounds on each pass.
 */
package app.comment.toggle

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BarDrawable(private val color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    // A negative width draws the bar across the full bounds.
    private var width = -1

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    fun resetWidth() {
        width = -1
        invalidateSelf()
    }

    fun setWidth(width: Int) {
        this.width = width
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        if (width >= 0) {
            // With bounds 0..400 and width 150 the bar covers 0..150; a larger width is not
            // clamped.
            bounds.right = bounds.left + width
        }
        // A radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(
            bounds,
            bounds.height() / 2,
            bounds.height() / 2,
            paint,
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
