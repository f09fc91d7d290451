/*
 * Fills the view with a vertical gradient that is opaque at the top and bottom and transparent in
 * the middle, from 32% to 66% of a 44dp band. The shader is built once, and every draw reuses it
 * over the full view bounds.
 */
package com.bytedance.android.live.recharge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.recharge.R

class PeriodPriceMantleView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startColor = ResUtil.getColor(R.color.garvinia_period_discount_container_color)
    private val endColor = ResUtil.getColor(R.color.transparent)
    val colors: IntArray = intArrayOf(startColor, endColor, endColor, startColor)
    val positions: FloatArray = floatArrayOf(0f, 0.32f, 0.66f, 1f)
    val gradientHeight = ResUtil.dpToPxInt(44f)
    /**
     * Spans only 0 to 44dp; with CLAMP, any part of a taller view below 44dp is filled with the
     * end color, which is startColor.
     */
    val gradient = LinearGradient(0f, 0f, 0f, gradientHeight.toFloat(), colors, positions, Shader.TileMode.CLAMP)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.shader = gradient
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
