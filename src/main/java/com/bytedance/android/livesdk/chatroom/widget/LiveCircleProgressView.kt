/*
 * Every setter invalidates the view, so any change is redrawn on the next frame; the ring is sized
 * to the view's bounds.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as the progress rises towards maxProgress, drawn over a
 * full background ring; the recording and backtrack panels set its colours and widths in pixels.
 */
class LiveCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    var progressColor: Int = 0xFFFFFFFF.toInt()
        set(value) { field = value; invalidate() }
    var bgCircleColor: Int = 0
        set(value) { field = value; invalidate() }
    var circleWidth: Int = 0
        set(value) { field = value; invalidate() }
    var bgCircleWidth: Int = 0
        set(value) { field = value; invalidate() }
    var maxProgress: Int = 100
        set(value) { field = value; invalidate() }
    var progress: Int = 0
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by half the wider stroke, because strokes are centred on the path and
        // would otherwise be clipped at the view's edge; for example, widths 6 and 4 give an inset
        // of 3.
        val inset = maxOf(circleWidth, bgCircleWidth) / 2f
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = bgCircleColor
        paint.strokeWidth = bgCircleWidth.toFloat()
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        // The guard skips an empty ring and avoids dividing by zero when maxProgress is 0.
        // Progress above the maximum is clamped to a full circle. For example, 25 of 100 sweeps 90
        // degrees, starting from the 12 o'clock position at -90.
        if (maxProgress > 0 && progress > 0) {
            paint.color = progressColor
            paint.strokeWidth = circleWidth.toFloat()
            canvas.drawArc(bounds, -90f, 360f * minOf(progress, maxProgress) / maxProgress, false, paint)
        }
    }
}
