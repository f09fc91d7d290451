package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Scales the background (Bitmap) up from zero to full size while fading it out, then hides the view.
 */
class ZoomFadeView(context: Context) : View(context) {

    companion object {
        private const val MAX_ALPHA = 127
        private const val FADE_DURATION = 500L
        private const val FADE_DELAY = 500L
        private const val SCALE_DURATION = 1000L
    }

    /**
     * The background.
     */
    private var bitmap: Bitmap? = null

    /**
     * Whether the view is running.
     */
    var running = false
        private set

    /**
     * Scale ratio in [0, 1].
     */
    private var scale = 1F

    /**
     * Alpha value in [0, 255].
     */
    private var alpha = 255

    /**
     * The bounds used to draw the Bitmap.
     */
    private val bounds = RectF()

    /**
     * The object used to draw the Bitmap.
     */
    private val paint by lazy(PaintFactory)

    /**
     * Animator used to change the scale ratio.
     */
    private val scaleAnimator by lazy(ScaleAnimatorFactory())

    /**
     * Animator used to change the alpha value.
     */
    private val alphaAnimator by lazy(AlphaAnimatorFactory())

    /**
     * Displays some visual effect.
     *
     * @param bitmap the background
     */
    fun show(bitmap: Bitmap) {
        // A second call while the effect runs is ignored, so the first bitmap and animation keep
        // playing.
        if (running) {
            return
        }
        // The flag is cleared only when the scale animator ends, which also covers cancel, since
        // cancel triggers onAnimationEnd.
        running = true
        this.bitmap = bitmap
        alpha = MAX_ALPHA
        scaleAnimator.start()
        alphaAnimator.start()
    }

    /**
     * Cancels the effect (if it is running).
     */
    fun cancelAnimation() {
        if (running) {
            scaleAnimator.cancel()
            alphaAnimator.cancel()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        bitmap?.let {
            // calculate the bounds
            paint.alpha = alpha
            // Centers the scaled rectangle, e.g. scale 0.5 on a 200-wide view gives left 50 and
            // right 150.
            bounds.left = (1 - scale) * width / 2
            bounds.top = (1 - scale) * height / 2
            bounds.right = bounds.left + scale * width
            bounds.bottom = bounds.top + scale * height

            // draw the bitmap
            canvas.drawBitmap(it, null, bounds, paint)
        }
    }

    /**
     * Factory for creating a [Paint].
     */
    private object PaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint().apply {
                isAntiAlias = true
            }
        }
    }

    /**
     * Factory for creating a [ValueAnimator] for changing the scale ratio.
     */
    private inner class ScaleAnimatorFactory : () -> ValueAnimator {
        override fun invoke(): ValueAnimator {
            // This animator's end drives cleanup, so its 1000 ms sets the effect length.
            return ValueAnimator.ofFloat(0F, 1F).apply {
                duration = SCALE_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    scale = animator.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Visibility is set on start rather than in show, so the view stays hidden
                    // until scaling begins.
                    override fun onAnimationStart(animator: Animator) {
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        running = false
                        visibility = INVISIBLE
                        // Drops the bitmap so a later onDraw draws nothing until show is called
                        // again.
                        bitmap = null
                    }
                })
            }
        }
    }

    /**
     * Factory for creating a [ValueAnimator] for changing the alpha value.
     */
    private inner class AlphaAnimatorFactory : () -> ValueAnimator {
        override fun invoke(): ValueAnimator {
            // Starts at half opacity, not 255, and fades to fully transparent.
            return ValueAnimator.ofInt(MAX_ALPHA, 0).apply {
                duration = FADE_DURATION
                // No invalidate here; redraws come from the scale animator, which outlasts this
                // one (500 ms delay plus 500 ms fade equals its 1000 ms).
                addUpdateListener {
                    alpha = it.animatedValue as Int
                }
                // The bitmap holds at MAX_ALPHA for the first half of the scale before fading.
                startDelay = FADE_DELAY
            }
        }
    }

}
