package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.android.live.renberex.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The PK score bar: the left side's share of the bar is [currentProgress] (0..1, even at 0.5), the
 * rest belongs to the right side. The double (additional-time) animation state is kept here; the
 * animation's end (PkProgressAnimEndConsumer) marks it shown, leaves the additional phase, stops
 * [mDoubleAnimTimer] and redraws at the current progress.
 */
class PkProgressBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Whether the double animation has been shown, so it is not replayed. */
    @JvmField
    var mDoubleAnimShown = false

    /** Whether the bar is in the additional (double) phase. */
    @JvmField
    var mInAddition = false

    /** The timer of the double animation; disposed when the animation ends. */
    @JvmField
    var mDoubleAnimTimer: Disposable = Disposables.disposed()

    /** The left side's share of the bar, 0..1. */
    var currentProgress = 0.5f
        private set

    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ScreenUtils2.getColor3(R.color.garvinia_pk_top_tip_text_color_red)
    }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ScreenUtils2.getColor3(R.color.garvinia_douyin_dark_Link)
    }

    /**
     * Sets the left share (clamped to 0..1) and redraws; an unchanged value is redrawn only when
     * [force] is set.
     */
    fun refreshProgress(progress: Float, force: Boolean) {
        val value = progress.coerceIn(0f, 1f)
        if (!force && value == currentProgress) {
            return
        }
        currentProgress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val split = width * currentProgress
        canvas.drawRect(0f, 0f, split, height.toFloat(), leftPaint)
        canvas.drawRect(split, 0f, width.toFloat(), height.toFloat(), rightPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDoubleAnimTimer.dispose()
    }
}
