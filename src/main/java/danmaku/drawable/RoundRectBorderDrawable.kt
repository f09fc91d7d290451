/*
 * Draws a one-color, 1dp outline of a pill shape that fills the drawable's bounds. The corner
 * radius is half the current height, so the short ends become semicircles.
 */
package danmaku.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.common.util.dpToPx

class RoundRectBorderDrawable(private val strokeColor: Int) : Drawable() {
    private val strokeWidth: Float = 1.dpToPx()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = this@RoundRectBorderDrawable.strokeWidth
    }
    /**
     * This RectF is reused by every draw call.
     */
    private val bounds = RectF()
    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        // The stroke is centered on the path, so insetting by half its width keeps the whole line
        // inside the bounds. For example, a 3px stroke is inset 1.5px on each side.
        bounds.inset(strokeWidth / 2, strokeWidth / 2)
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
