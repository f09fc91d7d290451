package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The video KTV challenge's progress bar: a track filled to the score's share of the target, a
 * cursor at the fill's head (plain, or the success colour once the target is reached), and the
 * layers the challenge widget lays over it (the gift flipper, the tips).
 */
class KtvChallengeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val fillView = View(context).apply {
        setBackgroundColor(FILL_COLOR)
        pivotX = 0f
        scaleX = 0f
    }

    private val cursorView = View(context).apply {
        setBackgroundColor(CURSOR_COLOR)
        visibility = View.GONE
    }

    private var progress = 0f
    private var overlayAnimator: AnimatorSet? = null
    private var fadeAnimator: ObjectAnimator? = null

    init {
        setBackgroundColor(TRACK_COLOR)
        addView(fillView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(cursorView, LayoutParams(cursorWidth(), LayoutParams.MATCH_PARENT, Gravity.START))
    }

    /** Fills the bar to [value] (0 to 1) and moves the cursor to the fill's head. */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        fillView.scaleX = progress
        placeCursor()
    }

    fun showCursor() {
        cursorView.setBackgroundColor(CURSOR_COLOR)
        cursorView.visibility = View.VISIBLE
        placeCursor()
    }

    /** The cursor in the success colour: the target is reached. */
    fun showSuccessCursor() {
        cursorView.setBackgroundColor(SUCCESS_COLOR)
        cursorView.visibility = View.VISIBLE
        placeCursor()
    }

    fun hideCursor() {
        cursorView.visibility = View.GONE
    }

    /** Stops the countdown pulse and a fade-out, and shows the bar plainly again. */
    fun resetBgAnimation() {
        overlayAnimator?.cancel()
        overlayAnimator = null
        fadeAnimator?.cancel()
        fadeAnimator = null
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
    }

    /** Pulses the bar once, for the countdown's last seconds. */
    fun triggerCountdownOverlay() {
        overlayAnimator?.cancel()
        overlayAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@KtvChallengeProgressBar, View.SCALE_X, 1f, 1.05f, 1f),
                ObjectAnimator.ofFloat(this@KtvChallengeProgressBar, View.SCALE_Y, 1f, 1.05f, 1f)
            )
            duration = PULSE_MILLIS
            start()
        }
    }

    /** Fades the bar out (a failed challenge). */
    fun fadeOut() {
        fadeAnimator?.cancel()
        fadeAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 0f).apply {
            duration = FADE_MILLIS
            start()
        }
    }

    /** Lays [layer] over the bar; a null layer adds nothing. */
    fun setProgressLayerView(layer: View?) {
        layer ?: return
        (layer.parent as? android.view.ViewGroup)?.removeView(layer)
        addView(layer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeCursor()
    }

    override fun onDetachedFromWindow() {
        resetBgAnimation()
        super.onDetachedFromWindow()
    }

    private fun placeCursor() {
        cursorView.translationX = (width * progress - cursorWidth()).coerceAtLeast(0f)
    }

    private fun cursorWidth(): Int = (CURSOR_WIDTH_DP * resources.displayMetrics.density).toInt()

    private companion object {
        val TRACK_COLOR = Color.parseColor("#33FFFFFF")
        val FILL_COLOR = Color.parseColor("#FF4E8BFF")
        val CURSOR_COLOR = Color.WHITE
        val SUCCESS_COLOR = Color.parseColor("#FFFFD54F")
        const val CURSOR_WIDTH_DP = 3f
        const val PULSE_MILLIS = 300L
        const val FADE_MILLIS = 300L
    }
}
