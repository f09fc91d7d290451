/*
 * Draws a pill-shaped background: a translucent dark fill with a thin translucent white border,
 * both with corner radius half the height.
 */
package app.live.comment2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Alpha and color filter calls have no effect on what it draws.
 */
internal class WaveBorderDrawable : Drawable() {

	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

	private val bounds = RectF()

	/**
	 * Stroke width in pixels.
	 */
	private val strokeWidth: Float = 2f
	/**
	 * Alpha 0x4D is 77 of 255, about 30 percent.
	 */
	private val fillColor: Int = Color.parseColor("#4D000000")
	private val strokeColor: Int = Color.parseColor("#4DFFFFFF")

	override fun draw(canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 68209).isSupported) {
			return
		}
		// The right edge is pulled in by the stroke width; for bounds 100 by 40 the fill covers x
		// 0 to 98 with radius 20.
		bounds.set(getBounds())
		bounds.right -= strokeWidth

		paint.color = fillColor
		paint.style = Paint.Style.FILL
		canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)

		paint.color = strokeColor
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = strokeWidth
		// Insetting by half the stroke keeps the border inside the fill; the example becomes x 1
		// to 97, y 1 to 39, radius 19.
		bounds.inset(strokeWidth / 2, strokeWidth / 2)
		canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint)
	}

	override fun setAlpha(alpha: Int) {
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
	}

	@Suppress("DEPRECATION")
	override fun getOpacity(): Int {
		// -3 is PixelFormat.TRANSLUCENT, matching the semi-transparent colors.
		return -3
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
