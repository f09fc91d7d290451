/*
 * Draws a circular progress ring with a sweep gradient, mapping progress 0–100 onto 0–360 degrees
 * with the arc's end pinned at the top. startProgressAnimation runs progress up to 100 over the
 * song's remaining time. resetProgress animates it down to 0 over 500 ms, and setProgress jumps
 * straight to a value. Progress starts at 100 and is only seeded from currentTime when it is
 * exactly 0. A reset, or setProgress(0), must therefore come before a new start. Before any
 * animator is cancelled, its listeners are removed first, so that the end listener cannot snap the
 * ring to 100.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import app.common.util.ResUtil.dpToPx

class KtvComponentProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * The stroke width is also used to inset arcBounds by half the stroke on every side.
     */
    private var strokeWidth: Float = dpToPx(1.5f)
    private var paint: Paint = Paint()
    private var shader: SweepGradient? = null
    private val arcBounds: RectF = RectF()
    private var resetAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Starts full, so startProgressAnimation does nothing on a fresh view until progress drops
     * below 100.
     */
    private var progress = 100f

    /**
     * Only the progress animator is stopped; a running reset animator keeps going.
     */
    fun cancelAnimators() {
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }

    fun resetProgress() {
        // 取消播放动画
        progressAnimator?.removeAllUpdateListeners()
        // ValueAnimator.cancel reports onAnimationEnd, so removing the listener first keeps
        // progress from being forced to 100.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        // 如果进度大于0，则需要reset动画
        if (progress > 0) {
            resetAnimator?.removeAllUpdateListeners()
            resetAnimator?.cancel()
            // Animates from the current value to 0 in 500 ms; for example 40 falls to 0 over that
            // half second.
            resetAnimator = ValueAnimator.ofFloat(progress, 0f).setDuration(500).apply {
                addListener(object : Animator.AnimatorListener {
                    // Whether the reset is cancelled or it ends, progress finishes at exactly 0.
                    override fun onAnimationCancel(animation: Animator) {
                        this@KtvComponentProgressView.progress = 0f
                        invalidate()
                    }

                    override fun onAnimationEnd(
                        animation: Animator,
                        isReverse: Boolean,
                    ) {
                        super.onAnimationEnd(animation, isReverse)
                        this@KtvComponentProgressView.progress = 0f
                        invalidate()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        this@KtvComponentProgressView.progress = 0f
                        invalidate()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                // Values that are not Float are ignored and do not change progress.
                addUpdateListener { animation: ValueAnimator ->
                    (
                        animation.getAnimatedValue() as? Float
                        )?.let {
                        this@KtvComponentProgressView.progress =
                            it
                        invalidate()
                    }
                }
            }
            resetAnimator?.start()
        }
    }

    fun startProgressAnimation(
        duration: Long,
        currentTime: Long,
    ) {
        if (progress < 100) { // 只有当进度没到100的时候才可以执行
            if (progress == 0f) { // 只有当前进度为0的时候才可以被赋值
                // With currentTime 30000 and duration 120000, progress becomes 25, and the
                // animator then runs 25→100 over 90000 ms. An elapsed time at or past the duration
                // returns with no animation.
                progress = currentTime / duration.toFloat() * 100
                if (progress >= 100) return
            }
            progressAnimator?.removeAllUpdateListeners()
            progressAnimator?.removeAllListeners()
            progressAnimator?.cancel()
            progressAnimator = ValueAnimator.ofFloat(progress, 100f).apply {
                setDuration(
                    duration - currentTime,
                )
                addUpdateListener { animation: ValueAnimator ->
                    animation.animatedValue.let {
                        if (it is Float) {
                            this@KtvComponentProgressView.progress = it
                            invalidate()
                        }
                    }
                }
                // This end listener also fires on cancel, which is why every other cancel removes
                // it first.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@KtvComponentProgressView.progress = 100f
                        invalidate()
                    }
                })
            }
            progressAnimator?.start()
        }
    }

    /**
     * Only the update listeners are removed here, so cancelling still runs the end listeners,
     * setting progress to 100 or 0.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimator?.removeAllUpdateListeners()
        resetAnimator?.cancel()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Progress 25 gives a 90° sweep that starts at 180°, an arc from 9 o'clock clockwise to
        // 12.
        val sweepAngle = (progress / 100f) * 360
        val startAngle = 270 - sweepAngle // 弧线终点固定在12点钟方向
        canvas?.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The shader and bounds are built only on the first measure, so later size changes keep
        // the first center and bounds.
        if (shader == null) {
            val halfWidth = measuredWidth / 2f
            val halfHeight = measuredHeight / 2f
            shader = SweepGradient(
                halfWidth,
                halfHeight,
                intArrayOf(Color.parseColor("#FF72C8"), Color.parseColor("#63E5FF"), Color.parseColor("#FF72C8")),
                null,
            )
            paint.shader = shader
            // 设置绘制区域，考虑到strokeWidth的一半以避免裁剪问题
            arcBounds.set(
                strokeWidth / 2,
                strokeWidth / 2,
                measuredWidth - strokeWidth / 2,
                measuredHeight - strokeWidth / 2,
            )
        }
    }

    /**
     * The progress animator's end listener is not removed, so cancelling it briefly sets 100
     * before the given value is stored. The reset animator is not stopped and can overwrite the
     * value.
     */
    fun setProgress(progress: Float) {
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
        this.progress = progress
        invalidate()
    }
}
