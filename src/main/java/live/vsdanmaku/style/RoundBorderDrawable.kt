/*
 * Paints a 1 dp pill-shaped outline in one colour that fills the drawable's bounds.
 */
package live.vsdanmaku.style

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.common.util.dpToPx

class RoundBorderDrawable(private val color: Int) : Drawable() {
    private val strokeWidth = 1.dpToPx()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@RoundBorderDrawable.color
        style = Paint.Style.STROKE
        strokeWidth = this@RoundBorderDrawable.strokeWidth
    }
    private val bounds = RectF()

    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        // The stroke is centred on the path, so insetting by half its width keeps the whole stroke
        // inside the bounds.
        bounds.inset(strokeWidth / 2, strokeWidth / 2)
        // A radius of half the height turns each short side into a semicircle.
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
