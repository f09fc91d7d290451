/*
 * Image span that draws a bold label over its drawable at a fixed 8dp size, centred within the
 * full drawable width starting at x.
 */
package livesdk.interactivity.textrender.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import app.text.CenteredImageSpan
import live.util2.LiveUtils

class SmallTextImageSpan(val contentText: String, val textColor: Int, drawable: Drawable) : CenteredImageSpan(drawable) {

    companion object {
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

        val textSize = ScreenUtils2.dpToPxInt(8f).toFloat()
        textPaint.textSize = textSize
        textPaint.color = textColor
        var textWidth = textPaint.measureText(this.contentText)
        val maxWidth: Float = width.toFloat()
        if (textWidth > maxWidth) {
            textWidth = maxWidth
        }
        // The integer-divided midpoint of the line's text, minus half the image height, gives the
        // image top. Half the height left after the label's line height is added, then the ascent
        // is removed to reach the baseline. For example, y 100, ascent -30, descent 8, height 40,
        // label ascent -9 and descent 2 give 89-20+14.5+9 = 92.5.
        val textY = (y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - height / 2 + (height - textPaint.fontMetricsInt.descent + textPaint.fontMetricsInt.ascent) * 0.5f - textPaint.fontMetricsInt.ascent
        val textX = LiveUtils.divideAndAdd(maxWidth, textWidth, 0.5f, x)
        canvas.drawText(this.contentText, textX, textY, textPaint)
    }

}
