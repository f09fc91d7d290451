/*
 * Paints a bitmap across the whole view and, on request, sweeps a diagonal gradient band over it.
 * setBitmap wraps the bitmap in a clamped shader. On each frame, startAnimation's ValueAnimator
 * composes a new gradient with that shader into the paint, and onDraw fills the view with the
 * paint. The animating flag, set by the animator's start and end callbacks, decides whether onDraw
 * keeps the composed shader or resets the paint to the plain bitmap. startAnimation reads
 * repeatCount once, while every frame reads shaderMode.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.ui.util.DisplayUtils

class GiftIconMaskView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {


    private val paint = Paint()
    /**
     * Also checked in onDraw, so a recycled bitmap is skipped instead of drawn.
     */
    private var bitmap: Bitmap? = null
    private var shader: BitmapShader? = null
    private var animator: ValueAnimator? = null
    private var animating = false
    private var listener: OnShaderAnimatorListener? = null
    private var repeatCount: Int = 0
    /**
     * 0 sweeps from point (0, 40 dp) toward the upper right; any other value sweeps from the
     * top-left corner down and right.
     */
    private var shaderMode = 0


    fun setBitmap(bitmap: Bitmap?) {
        // Null is ignored, keeping the previous bitmap and shader.
        if (bitmap == null) return
        this.bitmap = bitmap
        // CLAMP repeats the bitmap's edge pixels beyond its bounds, so a view larger than the
        // bitmap is filled with stretched edge colors.
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        invalidate()
    }


    fun startAnimation() {
        // Does nothing until a bitmap has been set, or while the view is GONE.
        if (shader == null || visibility == GONE) return
        if (animator != null && animator!!.isRunning) {
            // Cancelling fires the old animator's end callback, which clears animating and
            // notifies listener, before its listeners are removed so it cannot touch the paint
            // again.
            animator!!.cancel()
            animator!!.removeAllListeners()
            animator!!.removeAllUpdateListeners()
        }
        // The value is the gradient's end offset: if dpToPx(context, 40f) returns 120, it runs
        // from 0 to 360 over 800 ms.
        animator = ValueAnimator.ofFloat(0f, 3 * DisplayUtils.dpToPx(context, 40f))
        animator?.let {
            it.duration = 800
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    // Falls back to 0 if the value is not a Float.
                    val animatedValue = animator.animatedValue as? Float?: 0f
                    val linearGradient: LinearGradient = if (shaderMode == 0) {
                        LinearGradient(
                            0f,
                            DisplayUtils.dpToPx(context, 40f),
                            animatedValue,
                            DisplayUtils.dpToPx(context, 40f) - animatedValue,
                            intArrayOf(0x000000, -0x1, 0x000000),
                            floatArrayOf(0.3f, 0.5f, 0.7f),
                            Shader.TileMode.CLAMP
                        )
                    } else {
                        // Worked case: at value 180 this gradient spans (0,0) to (180,180), so its
                        // 0.5 stop lies at (90,90); the band between the 0.3 and 0.7 stops widens
                        // as the value grows.
                        LinearGradient(
                            0f,
                            0f,
                            animatedValue,
                            animatedValue,
                            intArrayOf(0x000000, -0x1, 0x000000),
                            floatArrayOf(0.3f, 0.5f, 0.7f),
                            Shader.TileMode.CLAMP
                        )
                    }


                    // DST_ATOP with the gradient as destination keeps the bitmap's alpha and takes
                    // the gradient's color where the gradient is opaque, so the band shows only
                    // over visible bitmap pixels.
                    val srcShader = ComposeShader(
                        linearGradient,
                        shader!!,
                        PorterDuff.Mode.DST_ATOP
                    )
                    paint.shader = srcShader
                    // A new shader is built every frame, and invalidate makes onDraw paint it.
                    invalidate()
                }
            })
            // A zero or negative count leaves the animator's default single run.
            if (repeatCount>0){
                it.repeatCount = repeatCount
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also reached on cancel, since cancelling ends the animation.
                    animating = false
                    listener?.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    listener?.onAnimationStart(animation)
                }
            })


            it.start()
        }

    }


    fun stopAnimation() {
        // Acts only on a running animator; the end callback runs during cancel, before the
        // listeners are removed.
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
            animator!!.removeAllListeners()
            animator!!.removeAllUpdateListeners()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        try {
            // Nothing is drawn without a usable bitmap.
            if (bitmap == null || bitmap!!.isRecycled) return
            if (animating) {
                canvas?.drawRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    paint
                )
            } else {
                // Outside an animation the paint is reset to the plain bitmap, dropping the last
                // gradient frame.
                paint.shader = shader
                canvas?.drawRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    paint
                )
            }
        } catch (e: java.lang.Exception) {
            // Drawing errors are printed rather than thrown.
            e.printStackTrace()
        }
    }


    fun setOnShaderAinmatorListener(listener: OnShaderAnimatorListener) {
        this.listener = listener
    }


    interface OnShaderAnimatorListener {
        fun onAnimationStart(animation: Animator)
        fun onAnimationEnd(animation: Animator)
    }

    /**
     * Read only by startAnimation, so it must be set before starting.
     */
    fun setRepeatCount(repeatCount: Int) {
        this.repeatCount = repeatCount
    }

    /**
     * Read on every frame, so a change takes effect mid-animation.
     */
    fun setShaderMode(shaderMode: Int) {
        this.shaderMode = shaderMode
    }
}
