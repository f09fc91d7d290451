package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import selnotix.RangeSeekBarListener
import selnotix.RangeSeekBarState
import kotlin.math.roundToInt

/**
 * The seek bar of the barrage setting rows: one thumb on a 0..100 track.
 *
 * Without steps (stepCount 0) the thumb moves freely and every position change is reported through
 * RangeSeekBarListener.onRangeChanged, with the position as the minimum. With stepCount > 0 the
 * track holds stepCount + 1 stops (step 0..stepCount); a step change is reported through
 * onProgress with the step index, fromUser telling a drag apart from setStep. When a drag ends the
 * thumb snaps to the nearest stop through setStep, so the stop the user chose arrives as a
 * programmatic onProgress before onStopTracking.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Number of steps; 0 means a continuous bar. */
    var stepCount: Int = 0
        set(value) {
            field = if (value < 0) 0 else value
            invalidate()
        }

    /** The thumb position on the 0..100 track. Setting it does not notify the listener. */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, MAX_PROGRESS)
            invalidate()
        }

    private var listener: RangeSeekBarListener? = null
    private var currentStep = 0
    private var tracking = false

    private val density = context.resources.displayMetrics.density
    private val thumbRadius = 8f * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(0x4D, 0xFF, 0xFF, 0xFF)
        strokeWidth = 2f * density
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f * density
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    fun setOnRangeChangedListener(listener: RangeSeekBarListener?) {
        this.listener = listener
    }

    /** Puts the thumb on stop [step] (clamped to 0..stepCount) and reports it as not from the user. */
    fun setStep(step: Int) {
        moveToStep(step, false)
    }

    /** Sets the position from an Int value, as setStep does for stepped bars; no callback. */
    fun setProgress(value: Int) {
        progress = value.toFloat()
    }

    private fun moveToStep(step: Int, fromUser: Boolean) {
        val steps = stepCount
        val target = if (steps > 0) step.coerceIn(0, steps) else 0
        currentStep = target
        progress = if (steps > 0) target * MAX_PROGRESS / steps else progress
        listener?.onProgress(this, target, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (thumbRadius * 2).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    private val trackLeft: Float get() = paddingLeft + thumbRadius
    private val trackRight: Float get() = width - paddingRight - thumbRadius

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val left = trackLeft
        val right = trackRight
        if (right <= left) {
            return
        }
        val thumbX = left + (right - left) * progress / MAX_PROGRESS
        canvas.drawLine(left, centerY, right, centerY, trackPaint)
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint)
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = true
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTracking(this, true)
                trackTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                trackTo(event.x)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (tracking) {
                tracking = false
                parent?.requestDisallowInterceptTouchEvent(false)
                if (stepCount > 0) {
                    moveToStep(stepAt(progress), false)
                }
                listener?.onStopTracking(this, true)
            }
        }
        return true
    }

    private fun trackTo(x: Float) {
        val left = trackLeft
        val right = trackRight
        if (right <= left) {
            return
        }
        progress = (x - left) / (right - left) * MAX_PROGRESS
        if (stepCount > 0) {
            val step = stepAt(progress)
            if (step != currentStep) {
                currentStep = step
                listener?.onProgress(this, step, true)
            }
        } else {
            listener?.onRangeChanged(this, progress, MAX_PROGRESS, true)
        }
    }

    private fun stepAt(position: Float): Int =
        (position * stepCount / MAX_PROGRESS).roundToInt().coerceIn(0, stepCount)

    override fun onSaveInstanceState(): Parcelable {
        val state = RangeSeekBarState(super.onSaveInstanceState())
        state.minProgress = progress
        state.maxProgress = MAX_PROGRESS
        state.minStep = if (stepCount > 0) MAX_PROGRESS / stepCount else 0f
        state.selectedIndex = currentStep
        state.thumbWidth = thumbRadius * 2
        state.thumbHeight = thumbRadius * 2
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is RangeSeekBarState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        currentStep = state.selectedIndex
        progress = state.minProgress
    }

    companion object {
        /** The track's top value; positions run from 0 to this. */
        const val MAX_PROGRESS = 100f
    }
}
