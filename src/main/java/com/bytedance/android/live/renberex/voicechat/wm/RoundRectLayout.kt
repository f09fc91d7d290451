/*
 * Clips the frame's children to a rounded rectangle whose four corner radii come from XML
 * attributes. The constructor reads the radii once. dispatchDraw then rebuilds the clip path from
 * the current width and height before it draws the children, so size changes need no extra
 * handling.
 */
package com.bytedance.android.live.renberex.voicechat.wm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundRectLayout(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val path = Path()
    /**
     * A nonzero value overrides all four per-corner radii.
     */
    private var radius: Float = 0f
    /**
     * Corner radii are in pixels, as getDimension converts them, and each defaults to 0, which
     * gives a square corner.
     */
    private var leftTopRadius: Float = 0f
    private var rightTopRadius: Float = 0f
    private var rightBottomRadius: Float = 0f
    private var leftBottomRadius: Float = 0f



    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.RoundRectLayout)
        radius = typedArray.getDimension(R.styleable.RoundRectLayout_round, radius)
        leftTopRadius =
            typedArray.getDimension(R.styleable.RoundRectLayout_leftTopRound, leftTopRadius)
        rightTopRadius =
            typedArray.getDimension(R.styleable.RoundRectLayout_rightTopRound, rightTopRadius)
        rightBottomRadius =
            typedArray.getDimension(
                R.styleable.RoundRectLayout_rightBottomRound,
                rightBottomRadius
            )
        leftBottomRadius =
            typedArray.getDimension(R.styleable.RoundRectLayout_leftBottomRound, leftBottomRadius)
        // The uniform radius wins: with round=8dp and leftTopRound=20dp, every corner ends up at
        // 8dp. A zero or missing round leaves the per-corner values as read.
        if (radius != 0f) {
            leftTopRadius = radius
            rightTopRadius = radius
            rightBottomRadius = radius
            leftBottomRadius = radius
        }
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // When the proxy reports support, neither the clip nor super.dispatchDraw runs here.
        if (!PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 26712).isSupported) {
            // The path is reused across draws, so it must be reset or old rectangles would pile up
            // in it.
            path.reset()
            path.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(
                    leftTopRadius,
                    leftTopRadius,
                    rightTopRadius,
                    rightTopRadius,
                    rightBottomRadius,
                    rightBottomRadius,
                    leftBottomRadius,
                    leftBottomRadius,
                ),
                Path.Direction.CW
            )
            // Clipping before super.dispatchDraw confines all child drawing to the rounded shape.
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
        }
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
