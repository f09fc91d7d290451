/*
 * Image span that draws a bold label over its drawable in one of two layouts: a large layout with
 * a fixed 30dp text area when the player toggle is off, or a layout that scales from the drawable
 * height otherwise.
 */
package livesdk.interactivity.textrender.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import app.flags.LiveFeatureToggles
import app.text.CenteredImageSpan
import live.util2.LiveUtils

class TextImageSpan(val contentText: String, val textColor: Int, val large: Boolean, drawable: Drawable) : CenteredImageSpan(drawable) {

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

        val maxWidth: Float
        // For example, a height of 40 gives a text size of 21.6 when large and 22.8 otherwise.
        val textSize = height * (if (large) 0.54f else 0.57f)
        textPaint.textSize = textSize
        textPaint.color = textColor
        var textWidth = textPaint.measureText(this.contentText)
        // The same condition is read again below to choose the matching position formulas.
        if (large && !LiveFeatureToggles.isPlayerOptEnabled()) {
            maxWidth = ScreenUtils2.dpToPx(30f).toInt().toFloat()
        } else {
            maxWidth = (width - height).toFloat()
        }
        if (textWidth > maxWidth) {
            textWidth = maxWidth
        }
        // baseline that centres the text vertically within the image
        val textY: Float
        val textX: Float
        if (large && !LiveFeatureToggles.isPlayerOptEnabled()) {
            // Starts from the top of the line's ascent, adds half the spare height left after the
            // label's line height, converts to a baseline by removing the ascent, and nudges up
            // half a pixel.
            textY = y + paint.fontMetricsInt.ascent + (height - (textPaint.fontMetricsInt.descent - textPaint.fontMetricsInt.ascent)) * 0.5f - textPaint.fontMetricsInt.ascent - 0.5f
            textX = LiveUtils.divideAndAdd(maxWidth, textWidth, 0.5f, x + ScreenUtils2.dpToPx(17f))
        } else {
            textY = (y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - height / 2 + (height - textPaint.fontMetricsInt.descent + textPaint.fontMetricsInt.ascent) * 0.5f - textPaint.fontMetricsInt.ascent
            textX = LiveUtils.divideAndAdd(maxWidth, textWidth, 0.5f, x + height).run {
                // Pulls the label 4px left when it starts at least 4 past height. For example, x
                // 0, height 40 and a result of 50 give 46, while 42 stays.
                if (this - height >= 4) {
                    this - 4
                } else this
            }
        }
        canvas.drawText(this.contentText, textX, textY, textPaint)
    }

}
