/*
 * Draws one line of text sized from its measured glyph bounds. measure fills the text metrics and
 * bounds. draw sets the baseline at bounds.bottom less the glyphs' extent below the baseline, and
 * it offsets the text horizontally either by the padding or by a centering offset.
 */
package barrage.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import kotlin.math.max

open class TextBarrage(
    val text: String,
    val textSize: Float,
    val textColor: Int,
    val typeface: Typeface?,
    val minWidth: Float,
    config: Config
) : BarrageItem(config) {

    var textWidth = 0
    var textHeight = 0
    var textBottom = 0
    var textOffset = -1f
    internal val textBounds = Rect()

    /**
     * Built on the base paint object itself, so this and paint are one Paint, and later setAlpha
     * calls replace this color's alpha too.
     */
    val textPaint by lazy(LazyThreadSafetyMode.NONE) { getBasePaint().also { textPaintBase ->
        textPaintBase.textSize = textSize
        textPaintBase.color = Color.argb(
            ((Color.alpha(textColor) / 255f) * (config.alpha * alphaScale)).toInt(),
            Color.red(textColor),
            Color.green(textColor),
            Color.blue(textColor)
        )
        textPaintBase.typeface = typeface
        textPaintBase.textAlign = Paint.Align.LEFT
    } }

    private fun getBasePaint(): Paint = super.paint

    override fun draw(canvas: Canvas) {
        canvas.drawText(
            text,
            bounds.left + if ((textOffset > 0)) textOffset else config.paddingHorizontal.toFloat(),
            bounds.bottom - textBottom + config.paddingVertical,
            textPaint
        )
    }

    override fun measure() {
        measureText(textPaint)
    }

    open fun measureText(paint: Paint) {
        paint.getTextBounds(text, 0, text.length, textBounds)
        textBottom = textBounds.bottom
        textWidth = textBounds.width()
        textHeight = textBounds.height()
        // With minWidth 100, text width 60 and horizontal padding 10, bounds become 120 wide,
        // which matches minWidth plus padding, so textOffset becomes 30 and the text is centered.
        // Text 150 wide gives 170 instead, so textOffset stays -1 and the padding is used.
        val maxWidth = max(textWidth.toFloat(), minWidth)
        setBoundsSize(maxWidth, textHeight.toFloat() + 2f * config.paddingVertical)
        if (bounds.width() == minWidth + 2f * config.paddingHorizontal) {
            textOffset = (bounds.width() - textWidth) / 2f
        }
        measured = true
        // Texts of 6 to 10 characters get scale 1.05, longer ones get 1.1, and shorter ones keep
        // the current scale.
        if (text.length in 6..10) {
            scale = 1.05f
        } else if (text.length > 10) {
            scale = 1.1f
        }
    }

    override fun getBitmap(): Bitmap? {
        return null
    }

}
