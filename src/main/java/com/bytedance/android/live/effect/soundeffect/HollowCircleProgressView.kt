/*
 * Draws a filled disc and cuts a transparent arc through it, producing a hollow ring whose sweep
 * follows progress/maxProgress. The constructor reads sizes, color and progress from XML
 * attributes, using -1 to mean a size is derived later. onMeasure fills in those sizes from the
 * view width. onDraw draws into an offscreen layer so the erasing stroke removes only the disc,
 * and setProgress redraws by invalidating.
 */
package com.bytedance.android.live.effect.soundeffect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.effect.R

class HollowCircleProgressView : View {

    /**
     * Reused on every draw instead of allocating; drawLoadingCircle sets its bounds each time.
     */
    private val arcRect: RectF

    internal var width: Int = 0
    internal var height: Int = 0
    /**
     * 起始的角度
     */
    var startAngle: Int = 0
    /**
     * 圆的半径
     */
    var radius: Float = 0.toFloat()
    /**
     * 最大进度
     */
    var maxProgress = 100


    /**
     * Holds -1 until onMeasure replaces it, when the attribute is absent.
     */
    var loadingCircleRadius = 0f
        private set
    private var circleWidth = 0f
    private var backgroundColor = 0

    /**
     * 画笔对象
     */
    private lateinit var bgPaint: Paint
    private lateinit var progressPaint: Paint

    private var progress: Int = 0

    /**
     * No clamping is done; the sweep is progress/maxProgress*360 degrees.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.HollowCircleProgressView)
            this.loadingCircleRadius = array.getDimension(R.styleable.HollowCircleProgressView_garvinia_effect_loading_circle_radius, -1f)
            this.circleWidth = array.getDimension(R.styleable.HollowCircleProgressView_garvinia_effect_loading_circle_width, -1f)
            this.backgroundColor = array.getColor(R.styleable.HollowCircleProgressView_garvinia_effect_background_color, 0)
            this.progress = array.getInteger(R.styleable.HollowCircleProgressView_garvinia_effect_loading_progress, 0)
            this.maxProgress = array.getInteger(R.styleable.HollowCircleProgressView_garvinia_effect_loading_max_progress, 100)
            array.recycle()
        }
        // Must follow attribute reading, because it copies backgroundColor and circleWidth into
        // the paints.
        initPaint()
        arcRect = RectF(0f, 0f, 0f, 0f)
    }


    private fun initPaint() {
        bgPaint = Paint()
        bgPaint.setColor(backgroundColor)
        //设置是否为抗锯齿
        bgPaint.setAntiAlias(true)
        //设置填充
        bgPaint.setStyle(Paint.Style.FILL)

        progressPaint = Paint()
        progressPaint.setColor(Color.BLACK)
        progressPaint.setStyle(Paint.Style.STROKE)
        progressPaint.setStrokeWidth(circleWidth)
        progressPaint.setStrokeCap(Paint.Cap.ROUND)
        // CLEAR makes the stroke erase layer pixels instead of painting them, which leaves a
        // see-through ring.
        progressPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without this layer, the CLEAR stroke would also erase whatever was drawn beneath the
        // view.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        drawBgCircle(canvas)
        drawLoadingCircle(canvas)
        canvas.restoreToCount(save)
    }

    private fun drawBgCircle(canvas: Canvas) {
        // The disc's centre uses half the width for both axes, so it sits at the view centre only
        // when the view is square.
        canvas.drawCircle(radius, radius, radius, bgPaint)
    }

    private fun drawLoadingCircle(canvas: Canvas) {
        if (loadingCircleRadius > 0) {
            // With width=height=140 and loadingCircleRadius 30, the rect becomes (40,40,100,100).
            val left = width / 2 - loadingCircleRadius
            val top = height / 2 - loadingCircleRadius
            val right = width / 2 + loadingCircleRadius
            val bottom = height / 2 + loadingCircleRadius
            arcRect.set(left, top, right, bottom)
        } else {
            arcRect.set(radius, radius, width - radius, height - radius)
        }
        //绘制进度的圆环
        val curAngle = progress * 1f / maxProgress * 360
        // Canvas angle 0 points right, so subtracting 90 starts the arc at the top and sweeps
        // clockwise.
        canvas.drawArc(arcRect, (startAngle - 90).toFloat(), curAngle, false, progressPaint)
    }

    /**
     * Nothing is invalidated here, so the colour shows on the next redraw.
     */
    fun setBgCircleColor(color: Int) {
        bgPaint.setColor(color)
    }

    fun setCircleWidth(strokeWidth: Float) {
        progressPaint.setStrokeWidth(strokeWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = View.MeasureSpec.getSize(widthMeasureSpec)
        height = View.MeasureSpec.getSize(heightMeasureSpec)
        radius = width / 2.toFloat()
        if (loadingCircleRadius == -1f) {
            // Width 140 gives radius 70, loadingCircleRadius 30 and circleWidth 20. Each is
            // derived only while still -1, so later measures keep the first values.
            loadingCircleRadius = radius * 3 / 7
        }

        if (circleWidth == -1f) {
            circleWidth = radius * 2 / 7
            setCircleWidth(circleWidth)
        }
    }
}
