/*
 * Keeps one anti-aliased fill Paint made in the constructor; setPaintShader swaps its shader and
 * invalidates, so the next onDraw repaints the whole rectangle with it.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 简单控件
 * 用给定的 Shader 填充整个矩形区域
 */
class CustomShaderRectView : View {
    private var paint: Paint? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.style = Paint.Style.FILL
    }

    fun setPaintShader(shader: Shader) {
        paint?.shader = shader
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (paint != null && canvas != null) {
            // Fills from the origin over the measured size, so padding is not left empty.
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint!!)
        }
    }
}
