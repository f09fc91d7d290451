/*
 * Draws text with an outline: a stroke-style paint with a shadow draws first, then the parent
 * class draws the filled text on top at the same position. Sizing uses the stroked paint, and like
 * the parent it supplies no bitmap.
 */
package barrage.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

open class StrokedTextBarrage(
    text: String,
    textSize: Float,
    textColor: Int,
    typeface: Typeface?,
    minWidth: Float,
    config: Config,
    val strokeWidth: Float,
    val strokeColor: Int,
    val shadowColor: Int
) : TextBarrage(text, textSize, textColor, typeface, minWidth, config) {

    /**
     * Each color takes as its alpha the color's own alpha fraction times config.alpha, ignoring
     * alphaScale: a stroke color with alpha 128 and config.alpha 255 gives 128. The shadow's
     * radius and both of its offsets all equal strokeWidth.
     */
    private val strokedPaint by lazy(LazyThreadSafetyMode.NONE) { Paint().also { strokedPaintBase ->
        strokedPaintBase.textSize = textSize
        strokedPaintBase.typeface = typeface
        strokedPaintBase.textAlign = Paint.Align.LEFT
        strokedPaintBase.isAntiAlias = true
        strokedPaintBase.style = Paint.Style.STROKE
        strokedPaintBase.strokeWidth = strokeWidth
        strokedPaintBase.color = Color.argb(
            ((Color.alpha(strokeColor) / 255f) * config.alpha).toInt(), Color.red(strokeColor),
            Color.green(strokeColor), Color.blue(strokeColor)
        )
        strokedPaintBase.setShadowLayer(
            strokeWidth, strokeWidth, strokeWidth,
            Color.argb(
                ((Color.alpha(shadowColor) / 255f) * config.alpha).toInt(),
                Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)
            )
        )
    } }

    fun getStrokedTextPaint(): Paint = strokedPaint

    override fun draw(canvas: Canvas) {
        // A zero or negative width skips the outline and leaves only the fill.
        if (strokeWidth > 0f) {
            canvas.drawText(
                text,
                bounds.left + if ((textOffset > 0)) textOffset else config.paddingHorizontal.toFloat(),
                bounds.bottom - textBottom + config.paddingVertical,
                getStrokedTextPaint()
            )
        }
        super.draw(canvas)
    }

    override fun measure() {
        measureText(getStrokedTextPaint())
    }

    override fun getBitmap(): Bitmap? {
        return null
    }

}
