package com.bytedance.android.livesdk.ktvimpl.base.tuning

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The small on/off switch beside the sing-along button of KtvMusicControllerWidget: a rounded
 * track with a thumb that sits right when on and left when off. setOnOrOff places the thumb at
 * once (used on bind); switchState slides it (used when the button is clicked).
 */
class KtvSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var isOn: Boolean = false
        private set

    // 0 = thumb at the left (off), 1 = thumb at the right (on)
    private var position: Float = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setOnOrOff(on: Boolean) {
        animator?.cancel()
        isOn = on
        position = if (on) 1f else 0f
        invalidate()
    }

    fun switchState(on: Boolean) {
        animator?.cancel()
        isOn = on
        animator = ValueAnimator.ofFloat(position, if (on) 1f else 0f).apply {
            duration = 300
            addUpdateListener {
                position = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        rect.set(0f, 0f, w, h)
        paint.color = if (isOn) Color.parseColor("#FE2C55") else Color.parseColor("#57FFFFFF")
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        val radius = h / 2 - h / 8
        val cx = h / 2 + (w - h) * position
        paint.color = Color.WHITE
        canvas.drawCircle(cx, h / 2, radius, paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
