/*
 * Draws its bounds as a single-colour pill with corner radius equal to half the height. It can be
 * cut to a narrower width from the left edge, so an animator can widen it step by step; alpha goes
 * to the paint and forces a redraw.
 */
package app.ui.result.anim

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectDrawable(private val color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    /**
     * A negative value means no clip, so draw() uses the full bounds.
     */
    private var clipWidth = -1

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    fun setClipWidth(width: Int) {
        clipWidth = width
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        // For example, with bounds 0..300 and clipWidth 120, only 0..120 is drawn.
        if (clipWidth >= 0) bounds.right = bounds.left + clipWidth
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
