/*
 * Draws a stroked ring whose swept length follows arcAngle, colored by a sweep gradient between
 * two colors read from KtvFeatures. Every arcAngle assignment calls invalidate, so whatever drives
 * the ring (held in timerDisposable) animates it just by setting arcAngle. stop and
 * onDetachedFromWindow dispose that driver. The arc rect and shader are built once, on the first
 * draw, from the view size at that moment.
 */
package com.bytedance.android.livesdk.ktvimpl.base.timer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.common.util.ScreenUtils2
import app.ktv.conflict.KtvFeatures
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class CircleTimerView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private val paint = Paint()
    private val arcRect = RectF()
    private var arcShader: Shader? = null
    var timerDisposable: Disposable = Disposables.disposed()
    /**
     * Degrees taken off the sweep; half of it also offsets both the canvas rotation and the arc
     * start.
     */
    private val extraArcLazy = lazy<Number> { 100 }
    private val extraArc: Float
        get() = extraArcLazy.value.toFloat()

    private val startColor: Int
    private val endColor: Int
    var strokeWidth: Float = ScreenUtils2.dpToPxInt(2f).toFloat()
        private set

    var arcAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    var lastUpdateTime = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView)
        // A width set in layout wins; otherwise the 2dp default stays.
        strokeWidth = array.getDimensionPixelSize(
            R.styleable.CircleTimerView_clock_stroke_width,
            strokeWidth.toInt()
        ).toFloat()
        array.recycle()

        startColor = KtvFeatures.soundSpanDefault.beginColor
        endColor = KtvFeatures.soundSpanDefault.endColor

        paint.apply {
            style = Paint.Style.STROKE // 设置为描边模式
            strokeCap = Paint.Cap.ROUND //stroke笔的轮廓上加上一个半圆的弧形区域，半圆的半径为stroke宽度的一半。
            isAntiAlias = true
            isDither = true
            // Uses the attribute-resolved width, so this must run after the styled attributes are
            // read.
            strokeWidth = this@CircleTimerView.strokeWidth
        }
    }

    fun stop() {
        timerDisposable.dispose()
        // Resetting to 0 also triggers a redraw in which no arc is drawn.
        arcAngle = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable.dispose()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (arcShader == null) {
            // Inset by half the stroke so the stroked edge stays inside the view bounds.
            arcRect.set(
                strokeWidth / 2, strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2
            )
            val gradient = SweepGradient(width / 2f, height / 2f, startColor, endColor)
            arcShader = gradient
            paint.shader = gradient
        }
        // 旋转画布，使圆环从顶部开始
        canvas?.rotate(-90f + extraArc / 2, width / 2f, height / 2f) // 逆时针旋转90度
        // The arc appears only once arcAngle reaches extraArc. For example, arcAngle 250 starts
        // 50° into the rotated canvas and sweeps 150°, while anything below 100 draws nothing.
        if (arcAngle - extraArc >= 0) {
            canvas?.drawArc(arcRect, extraArc / 2, arcAngle - extraArc, false, paint)
        }
    }
}
