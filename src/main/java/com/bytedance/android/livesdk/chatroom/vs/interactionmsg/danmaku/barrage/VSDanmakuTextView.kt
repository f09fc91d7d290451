/*
 * Draws stroked danmaku text with an optional left-to-right two-color gradient. setGradientColors
 * builds the gradient over a unit span and installs it as the paint shader. Each onDraw then
 * stretches that unit gradient to the widest laid-out line and the layout height, so the colors
 * always span the text actually shown. setTextColor drops the gradient so that a solid color takes
 * over.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.barrage

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet

import com.bytedance.android.livesdk.chatroom.ui.StrokeTextView

import kotlin.math.max

class VSDanmakuTextView(context: Context, attrs: AttributeSet?) : StrokeTextView(context, attrs, 0) {

    private var gradient: LinearGradient? = null

    private var matrix: Matrix = Matrix()

    /**
     * Returns the largest right edge over all lines, e.g. lines ending at 120 and 80 px give 120;
     * returns 0 before layout exists or when there are no lines.
     */
    private fun getMaxLineRight(): Float {
        if (getLayout() != null) {
            var max = 0f
            for (i in 0 until getLayout()!!.lineCount) {
                max = max(max, getLayout()!!.getLineRight(i))
            }
            return max
        }
        return 0f
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        // Horizontal gradient in unit space, stretched over the text in onDraw
        gradient = LinearGradient(0f, 1f, 1f, 1f, startColor, endColor, Shader.TileMode.CLAMP)
        val paint = getPaint()
        paint.setShader(gradient)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        if (gradient != null && getLayout() != null) {
            // Scale the unit gradient to the width and height of the laid-out text
            matrix.reset()
            val maxLineRight = getMaxLineRight()
            // Scaling about the origin maps unit x 0..1 onto 0..maxLineRight, so for 120 px of
            // text the end color lands at 120 px and CLAMP repeats it beyond.
            matrix.setScale(maxLineRight, getLayout()!!.height.toFloat(), 0f, 0f)
            gradient?.setLocalMatrix(matrix)
        }
        super.onDraw(canvas)
    }

    override fun setTextColor(color: Int) {
        // Clearing both the field and the shader stops onDraw from rescaling, and the solid color
        // paints instead.
        gradient = null
        val paint = getPaint()
        paint.shader = null
        super.setTextColor(color)
    }
}
