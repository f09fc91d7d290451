/*
 * A custom view that draws a rounded bar: a full-size background, then a rounded fill from the
 * left edge whose width is the current progress as a fraction of the range. Every setter stores
 * its value and calls invalidate so that onDraw repaints with it. start and stop flip a flag that
 * picks which of two fill paints onDraw uses.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.ui.customui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CacheProgressBar(context: Context, set: AttributeSet?) : View(context, set) {

    /**
     * Kept in the same units as progressRange, which defaults to 100.
     */
    private var currentProgress = 0f

    /**
     * When true, onDraw fills with stopPaint; when false, it fills with startPaint.
     */
    private var active: Boolean = false

    private var progressRange = 100f

    private var barRadius = 1f

    private val bgPaint = Paint()

    private val stopPaint = Paint()

    private val startPaint = Paint()

    private val bgRect = RectF()

    private val progressRect = RectF()


    fun stop() {
        active = false
        invalidate()
    }

    fun start() {
        active = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background always covers the view's full current size, so a resize needs no extra
        // handling.
        bgRect.left = 0f
        bgRect.right = width.toFloat()
        bgRect.top = 0f
        bgRect.bottom = height.toFloat()
        canvas.drawRoundRect(bgRect, barRadius, barRadius, bgPaint)

        progressRect.left = 0f
        // The right edge is progress divided by range, times the width. For example, progress 30
        // of 100 on a 200 px view gives a fill ending at 60.
        progressRect.right = (currentProgress / progressRange * width)
        progressRect.top = 0f
        progressRect.bottom = height.toFloat()
        canvas.drawRoundRect(progressRect, barRadius, barRadius, if (active) stopPaint else startPaint)
    }

    /**
     * Negative values are ignored.
     * */
    fun setCurrentProgress(progress: Float) {
        // Values above the range are not rejected, so the fill can reach or pass the right edge.
        if (progress < 0) return
        currentProgress = progress
        invalidate()
    }

    fun setBarRadius(radius: Float) {
        barRadius = radius
        invalidate()
    }

    fun setProgressRange(range: Float) {
        progressRange = range
        invalidate()
    }

    fun setBarBgColor(colorId: Int) {
        // Redraws only when the color really changes; setting the same value again costs nothing.
        if (bgPaint.color != colorId) {
            bgPaint.color = colorId
            invalidate()
        }
    }

    fun setBarStartColor(colorId: Int) {
        if (startPaint.color != colorId) {
            startPaint.color = colorId
            invalidate()
        }
    }

    fun setBarStopColor(colorId: Int) {
        if (stopPaint.color != colorId) {
            stopPaint.color = colorId
            invalidate()
        }
    }
}
