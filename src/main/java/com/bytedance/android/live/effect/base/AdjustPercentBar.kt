package com.bytedance.android.live.effect.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import effect.ui.bar.PercentBarAnimator
import effect.ui.bar.PercentBarEndListener

/**
 * The beauty and filter level slider: a horizontal track from [min] to [max] with a round thumb at
 * the current level and a small mark at the default level. A one-way bar fills from [min]; a two-way
 * bar (for example -50..50) fills from 0 towards the thumb. Dragging reports the level to the
 * listeners; [setPercent] moves the thumb with a short animation.
 */
class AdjustPercentBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Level changes made by the user's drag. */
    interface OnLevelChangeListener {
        /** Every level reached while dragging. */
        fun onLevelChanged(i: Int)

        /** The level the drag ended on. */
        fun onLevelChangeFinished(i: Int)

        fun onTouchStarted()
    }

    /** The same drag, reported as progress. */
    interface OnProgressChangeListener {
        fun onProgressChanging(progress: Int)

        fun onProgressChanged(progress: Int)

        fun onTrackingStarted()
    }

    /** The level drawn now; runs from the old to the new level while [setPercent] animates. */
    @JvmField
    var displayPercent = 0

    /** False while a [setPercent] animation runs. */
    @JvmField
    var animationEnded = true

    var max = 100
        private set
    var min = 0
        private set
    var defaultLevel = 0
        private set
    var oneWay = true
        private set

    private var levelListener: OnLevelChangeListener? = null
    private var progressListener: OnProgressChangeListener? = null
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val trackHeight = 2 * density
    private val thumbRadius = 8 * density
    private val markRadius = 3 * density

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setRange(max: Int, min: Int, defaultLevel: Int, oneWay: Boolean) {
        this.max = max
        this.min = min
        this.defaultLevel = defaultLevel
        this.oneWay = oneWay
        displayPercent = displayPercent.coerceIn(min, max)
        invalidate()
    }

    fun setColors(progressColor: Int, backgroundColor: Int, circleColor: Int) {
        progressPaint.color = progressColor
        backgroundPaint.color = backgroundColor
        circlePaint.color = circleColor
        invalidate()
    }

    /** The colour (a colour resource) of the mark at the default level. */
    fun setDefaultCircleConfig(colorRes: Int) {
        markPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setOnLevelChangeListener(listener: OnLevelChangeListener?) {
        levelListener = listener
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        progressListener = listener
    }

    /** Moves the thumb to [percent] (kept within the range), animating from the level shown now. */
    fun setPercent(percent: Int) {
        val to = percent.coerceIn(min, max)
        animator?.cancel()
        val from = displayPercent
        animationEnded = false
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener(PercentBarAnimator(this@AdjustPercentBar, from, to))
            addListener(PercentBarEndListener(this@AdjustPercentBar))
            start()
        }
    }

    fun getPercent(): Int = displayPercent

    private fun trackStart() = paddingLeft + thumbRadius

    private fun trackEnd() = width - paddingRight - thumbRadius

    private fun xOf(level: Int): Float {
        val span = (max - min).takeIf { it != 0 } ?: 1
        return trackStart() + (trackEnd() - trackStart()) * (level - min) / span
    }

    private fun levelAt(x: Float): Int {
        val length = (trackEnd() - trackStart()).takeIf { it > 0f } ?: return displayPercent
        val fraction = ((x - trackStart()) / length).coerceIn(0f, 1f)
        return Math.round(min + fraction * (max - min))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawRect(trackStart(), cy - trackHeight / 2, trackEnd(), cy + trackHeight / 2, backgroundPaint)
        val level = displayPercent.coerceIn(min, max)
        val fillFrom = if (oneWay) xOf(min) else xOf(0.coerceIn(min, max))
        val thumbX = xOf(level)
        canvas.drawRect(minOf(fillFrom, thumbX), cy - trackHeight / 2, maxOf(fillFrom, thumbX), cy + trackHeight / 2, progressPaint)
        if (defaultLevel in min..max) {
            canvas.drawCircle(xOf(defaultLevel), cy, markRadius, markPaint)
        }
        canvas.drawCircle(thumbX, cy, thumbRadius, circlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                animator?.cancel()
                levelListener?.onTouchStarted()
                progressListener?.onTrackingStarted()
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                moveTo(event.x)
                levelListener?.onLevelChangeFinished(displayPercent)
                progressListener?.onProgressChanged(displayPercent)
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val level = levelAt(x)
        if (level == displayPercent) return
        displayPercent = level
        invalidate()
        levelListener?.onLevelChanged(level)
        progressListener?.onProgressChanging(level)
    }
}
