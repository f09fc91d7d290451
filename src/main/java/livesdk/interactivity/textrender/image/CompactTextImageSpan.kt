/*
 * Image span that paints a short bold label over its drawable, with the text size and position
 * derived from the drawable's bounds so the label scales with the image.
 */
package livesdk.interactivity.textrender.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.text.CenteredImageSpan
import live.util2.LiveUtils

class CompactTextImageSpan(val contentText: String, val textColor: Int, drawable: Drawable) : CenteredImageSpan(drawable) {

    companion object {
        /**
         * All instances share this paint, and each init re-applies style and typeface, so draw
         * must set size and colour every time before measuring.
         */
        val textPaint = Paint()
    }

    init {
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }


    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        val width = drawable.bounds.width()
        val height = drawable.bounds.height()

        val textSize = height * 0.47f
        textPaint.textSize = textSize
        textPaint.color = textColor
        var textWidth = textPaint.measureText(this.contentText)
        // Leaves a square of side height free at the left. For example, bounds of 100×40 give
        // textSize 18.8 and maxWidth 60, and the clamped width only affects positioning.
        val maxWidth: Float = (width - height).toFloat()
        if (textWidth > maxWidth) {
            textWidth = maxWidth
        }
        val textY = (y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - height / 2 + (height - textPaint.fontMetricsInt.descent + textPaint.fontMetricsInt.ascent) * 0.65f - textPaint.fontMetricsInt.ascent
        val textX = LiveUtils.divideAndAdd(maxWidth, textWidth, 0.4f, x + height)
        canvas.drawText(this.contentText, textX, textY, textPaint)
    }

}
