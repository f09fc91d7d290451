package com.bytedance.android.live.effect.soundeffect

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import live.effect.sound.WaveAnimatorListener
import kotlin.math.min

/**
 * The sound effect panel's playing wave: a few rounded bars centred in the view whose heights
 * follow one animated value, the middle bar at full height and the outer ones shorter. Each leg
 * walks to a new height picked by [nextHeight]; WaveAnimatorListener starts the next leg until the
 * wave is stopped.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** True while no wave runs; the animator listener stops restarting once it is set. */
    @JvmField
    var stopped = true

    /** The height of the middle bar now, in pixels. */
    @JvmField
    var currentHeight = 0

    /** Duration of a leg that grows from nothing to the full height, in ms. */
    @JvmField
    var fullDuration = 300L

    /** The tallest bar: the view's height. */
    @JvmField
    var maxHeight = 1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val animator: ValueAnimator = ValueAnimator.ofInt(0, 0).apply {
        interpolator = LinearInterpolator()
        addUpdateListener {
            currentHeight = it.animatedValue as Int
            invalidate()
        }
    }

    init {
        animator.addListener(WaveAnimatorListener(this, animator))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maxHeight = maxOf(1, h)
    }

    /** Starts the wave from the current height; does nothing while it already runs. */
    fun start() {
        if (!stopped) {
            return
        }
        stopped = false
        val target = nextHeight(this)
        animator.setIntValues(currentHeight, target)
        animator.duration = fullDuration * target / maxHeight
        animator.start()
    }

    /** Stops the wave and flattens the bars. */
    fun stop() {
        stopped = true
        animator.cancel()
        currentHeight = 0
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentHeight <= 0) {
            return
        }
        // Bars and gaps share the width equally; the bars step down by a quarter from the middle.
        val barWidth = width / (BAR_COUNT * 2 - 1).toFloat()
        val middle = BAR_COUNT / 2
        for (i in 0 until BAR_COUNT) {
            val barHeight = currentHeight * (4 - min(3, kotlin.math.abs(i - middle))) / 4f
            val left = i * barWidth * 2
            val top = (height - barHeight) / 2f
            canvas.drawRoundRect(left, top, left + barWidth, top + barHeight, barWidth / 2, barWidth / 2, paint)
        }
    }

    companion object {
        private const val BAR_COUNT = 5

        /**
         * The height of the next leg: after a rise it drops to between a fifth and two fifths of
         * the full height, after a drop it rises to between three fifths and the full height.
         */
        @JvmStatic
        fun nextHeight(view: AudioWaveView): Int {
            val rising = view.currentHeight < view.maxHeight / 2
            val share = if (rising) 0.6 + Math.random() * 0.4 else 0.2 + Math.random() * 0.2
            return maxOf(1, (view.maxHeight * share).toInt())
        }
    }
}
