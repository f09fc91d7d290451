package com.bytedance.android.live.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring drawn around a live avatar (the drawer entrance's followed-anchor avatar): a stroked
 * circle inscribed in the view, which AvatarAnimator scales and fades as a pulse.
 */
class LiveCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FE2C55")
        strokeWidth = 1.5f * context.resources.displayMetrics.density
    }

    var circleColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = (minOf(width, height) - paint.strokeWidth) / 2f
        if (radius <= 0f) return
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
