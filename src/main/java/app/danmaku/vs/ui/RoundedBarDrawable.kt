/*
 * Drawable that fills a pill-shaped bar in a single colour, optionally cut to a set width measured
 * from the left edge. setWidth and resetWidth change that width and request a redraw. draw
 * rebuilds the rectangle from the current bounds each time.
 */
package app.danmaku.vs.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedBarDrawable(
    private val color: Int
) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@RoundedBarDrawable.color
        style = Paint.Style.FILL
    }

    private val bounds = RectF()
    /**
     * A value of -1 or any negative value means the bar spans the full bounds width.
     */
    private var width = -1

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
        // For example, bounds 0..200 wide and 40 high with width 80 draw 0..80 with corner radius
        // 20.
        if (width >= 0) {
            bounds.right = bounds.left + width
        }
        // A radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
