package com.bytedance.android.livesdk.chatroom.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.live.interaction.WaveAnimatorListener
import kotlin.math.abs
import kotlin.math.min

/**
 * A round audio wave: a filled circle in the middle of the view whose radius follows the wave
 * data. Each animation leg walks to the next sample of the data (cycling through it), sized
 * against the loudest sample, and WaveAnimatorListener starts the next leg until the wave is
 * stopped. With no data the radius stays at its minimum.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** True while no wave runs; the animator listener stops restarting once it is set. */
    @JvmField
    var stopped = true

    /** The radius drawn now, in pixels. */
    @JvmField
    var currentRadius = 0

    /** Duration of a leg that grows from nothing to the full radius, in ms. */
    @JvmField
    var animDuration = 600L

    /** The largest radius: half the shorter side of the view. */
    @JvmField
    var maxRadius = 1

    private var minRadius = 0

    private var waveData: ShortArray = ShortArray(0)

    private var peak = 0

    private var sampleIndex = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val animator: ValueAnimator = ValueAnimator.ofInt(0, 0).apply {
        interpolator = LinearInterpolator()
        addUpdateListener {
            currentRadius = it.animatedValue as Int
            invalidate()
        }
    }

    init {
        animator.addListener(WaveAnimatorListener(this, animator))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maxRadius = maxOf(1, min(w, h) / 2)
        // The circle never shrinks below a third of the full radius, so a quiet wave stays visible.
        minRadius = maxRadius / 3
    }

    /** Replaces the wave data; the next leg starts from its first sample. */
    fun setWaveData(data: ShortArray) {
        waveData = data
        sampleIndex = 0
        peak = data.maxOfOrNull { abs(it.toInt()) } ?: 0
    }

    /** Starts the wave from the current radius; does nothing while it already runs. */
    fun startWave() {
        if (!stopped) {
            return
        }
        stopped = false
        val target = nextWaveRadius(this)
        animator.setIntValues(currentRadius, target)
        animator.duration = animDuration * target / maxRadius
        animator.start()
    }

    /** Stops the wave and clears the circle. */
    fun stopWave() {
        stopped = true
        animator.cancel()
        currentRadius = 0
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWave()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentRadius <= 0) {
            return
        }
        // The circle fades as it grows: fully opaque at no radius, a quarter opaque at the edge.
        paint.alpha = 255 - 191 * min(currentRadius, maxRadius) / maxRadius
        canvas.drawCircle(width / 2f, height / 2f, currentRadius.toFloat(), paint)
    }

    companion object {
        /**
         * The radius of the next leg: the next sample's share of the loudest sample, between the
         * minimum and the full radius. Without data (or with silent data) it is the minimum.
         */
        @JvmStatic
        fun nextWaveRadius(view: AudioWaveView): Int {
            val data = view.waveData
            if (data.isEmpty() || view.peak == 0) {
                return maxOf(1, view.minRadius)
            }
            val sample = abs(data[view.sampleIndex % data.size].toInt())
            view.sampleIndex = (view.sampleIndex + 1) % data.size
            return maxOf(1, view.minRadius + (view.maxRadius - view.minRadius) * sample / view.peak)
        }
    }
}
