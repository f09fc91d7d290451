/*
 * A FrameLayout that clips everything its children draw to a rounded rectangle whose corner radii
 * come from XML attributes. The constructor reads the radii once, and each dispatchDraw rebuilds
 * the shared path from the current size and clips before the children draw.
 */
package com.bytedance.android.livesdk.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.live.ui.R

class RoundRectLayout(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    private var radius: Float = 0f
    private var leftTopRadius: Float = 0f
    private var rightTopRadius: Float = 0f
    private var rightBottomRadius: Float = 0f
    private var leftBottomRadius: Float = 0f
    private val path = Path()

    init {
        // Created but not kept
        Paint(Paint.ANTI_ALIAS_FLAG)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundRectLayout)
        radius = array.getDimension(R.styleable.RoundRectLayout_round, radius)
        leftTopRadius = array.getDimension(R.styleable.RoundRectLayout_leftTopRound, leftTopRadius)
        rightTopRadius = array.getDimension(R.styleable.RoundRectLayout_rightTopRound, rightTopRadius)
        rightBottomRadius = array.getDimension(R.styleable.RoundRectLayout_rightBottomRound, rightBottomRadius)
        leftBottomRadius = array.getDimension(R.styleable.RoundRectLayout_leftBottomRound, leftBottomRadius)
        // A nonzero round overrides all per-corner values, e.g. round=8dp with leftTopRound=2dp
        // gives 8dp on every corner.
        if (radius != 0f) {
            leftTopRadius = radius
            rightTopRadius = radius
            rightBottomRadius = radius
            leftBottomRadius = radius
        }
        array.recycle()
    }


    override fun dispatchDraw(canvas: Canvas) {
        // Path wants an x and y radius per corner, clockwise from top-left, so each value appears
        // twice for circular corners.
        val radii = floatArrayOf(leftTopRadius, leftTopRadius, rightTopRadius,
            rightTopRadius, rightBottomRadius, rightBottomRadius,
            leftBottomRadius, leftBottomRadius)
        // Clears the previous frame's shape so that a resize leaves no stale contour.
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // Clipping before super confines all child drawing to the rounded shape.
        canvas.clipPath(path)

        super.dispatchDraw(canvas)
    }

    /**
     * Children show their pressed state at once, without the tap delay.
     */
    override fun shouldDelayChildPressedState(): Boolean = false
}
