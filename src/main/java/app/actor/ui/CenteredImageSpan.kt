/*
 * Draws a drawable inline in text, centred vertically on the text's middle and padded on each side
 * by margins given in dp. getSize reserves the width and, when given metrics, stretches the line's
 * font metrics to the drawable's height around the text centre. draw then moves the canvas to that
 * centre before painting.
 */
package app.actor.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import app.feed.util.DisplayUtils

class CenteredImageSpan(private val mDrawable: Drawable, private val leftMarginDp: Int, private val rightMarginDp: Int) :
    ImageSpan(mDrawable) {

    /**
     * Converted to pixels on first use, then cached.
     */
    private val leftMargin by lazy {
        DisplayUtils.dpToPxInt(leftMarginDp)
    }
    private val rightMargin by lazy {
        DisplayUtils.dpToPxInt(rightMarginDp)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //垂直居中，将测量的居中位置，用paint调整为drawable原有的高度
        val b = drawable
        val fm = paint.fontMetrics
        val middle = (fm.top + fm.bottom) / 2 + y
        // Takes bounds.bottom as the height, which holds when the bounds start at 0. For example,
        // a 40px drawable with its middle at 100 is drawn from 80.
        val newTop = middle - b.bounds.bottom / 2
        canvas.save()

        // The left margin shifts the drawable right, and the right margin only adds space reserved
        // in getSize.
        canvas.translate(x + leftMargin, newTop)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        //垂直居中，这里需要处理文字和图片
        val d = drawable?: mDrawable

        val rect = d.bounds
        if (fm != null) {
            val pFmi = paint.fontMetricsInt
            //文字中线
            val centerY = (pFmi.descent + pFmi.ascent) / 2
            val drawableHeight = rect.bottom - rect.top
            val top = centerY - drawableHeight / 2
            val bottom = centerY + drawableHeight / 2
            fm.ascent = top
            fm.top = top
            fm.bottom = bottom
            fm.descent = bottom
        }


        // bounds.right equals the drawable width only when the bounds start at x 0.
        return rect.right + leftMargin + rightMargin
    }
}
