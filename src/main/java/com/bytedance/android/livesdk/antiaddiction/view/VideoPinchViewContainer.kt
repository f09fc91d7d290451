/*
 * Forwards each touch event to an optional listener and can clip its own drawing to a rounded
 * rectangle. onMeasure builds the clip path from the measured size minus padding, and onDraw
 * applies it only while radius is positive.
 */
package com.bytedance.android.livesdk.antiaddiction.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class VideoPinchViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var radius = 0f
    var pinchListener: OnTouchListener? = null

    private var clipPath = Path()
    private val clipBounds = RectF(0f, 0f, 0f, 0f)

    /**
     * The listener's return value is ignored, so the event always continues to super and children
     * still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        pinchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas?) {
        if (radius > 0 && canvas != null) {
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero radius skips the rebuild, and onDraw then skips clipping too.
        if (radius > 0) {
            clipPath.reset()
            clipBounds.top = paddingTop.toFloat()
            clipBounds.left = paddingLeft.toFloat()

            clipBounds.right = measuredWidth.toFloat() - paddingRight
            clipBounds.bottom = measuredHeight.toFloat() - paddingBottom
            clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW)
        }

    }

}
