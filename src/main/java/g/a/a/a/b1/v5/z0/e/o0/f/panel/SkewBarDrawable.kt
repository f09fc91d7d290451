/*
 * Fills its bounds with one fixed color as a rounded bar that leans sideways, drawn under a
 * temporary canvas skew.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.panel

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt

class SkewBarDrawable(private val color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect = RectF()

    private var radius = ScreenUtils2.dpToPx(2f)

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        rect.left += 3.dpToPxInt().toFloat()
        // Saving lets restore() undo the skew; with factor -0.22 each point moves left by 0.22 of
        // its y, so y = 90 px shifts 20 px.
        canvas.save()
        // Slant the bar horizontally before drawing it
        canvas.skew(-0.22222222f, 0f)
        paint.color = color
        // Corners are elliptical: 1 dp horizontal radius, 2 dp vertical.
        canvas.drawRoundRect(rect, 1.dpToPxInt().toFloat(), radius, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
