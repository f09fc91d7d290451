/*
 * Draws a horizontal line across the full view width at half its height, beneath the text. Until
 * setStrikeStyle is called, the line has width 0 and color 0, which is transparent.
 * setDrawLineEnable turns drawing of the line on or off.
 */
package com.bytedance.android.live.recharge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrikeThroughText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private lateinit var strikePaint: Paint
    private var strikeColor = 0
    private var strikeWidth = 0f
    private lateinit var strokeCap: Paint.Cap

    private var mDrawLine: Boolean = true;

    init {
        strokeCap = Paint.Cap.ROUND
        strikePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        updatePaint()
    }

    /**
     * The paint does not read the fields on its own, so this must run after each style change.
     */
    private fun updatePaint() {
        strikePaint.apply {
            color = strikeColor
            strikePaint.strokeCap = this@StrikeThroughText.strokeCap
            strikePaint.strokeWidth = strikeWidth
        }
    }

    fun setStrikeStyle(width: Float, color: Int, cap: Paint.Cap) {
        strikeWidth = width
        strikeColor = color
        strokeCap = cap
        updatePaint()
    }

    override fun onDraw(canvas: Canvas?) {
        if (mDrawLine){
            // Drawing before super.onDraw puts the glyphs over the line; the line spans the whole
            // view, padding included, not just the text.
            canvas?.drawLine(0f, height / 2f, width.toFloat(), height / 2f, this.strikePaint)
        }
        super.onDraw(canvas)
    }

    fun setDrawLineEnable(enable: Boolean){
        mDrawLine = enable
    }
}
