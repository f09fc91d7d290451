/*
 * Runs a three-stage highlight over a gift icon. First, a mask view replaces the icon and grows to
 * 1.12 scale over 200 ms. Next, the mask runs its own shader animation. Last, the mask shrinks
 * back to 1.0 over 200 ms, and then it is hidden and the icon is shown again. Each stage starts
 * the next from its end callback, so the chain holds no timer of its own. The two AnimatorSet
 * fields are created lazily and reused across runs, and stopAnimations cancels them together with
 * the mask's shader animation. setMaskBitmap supplies the image the mask draws.
 */
package app.gift.combo.icon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import app.gift.base.bitmap.BitmapProcessor
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import com.bytedance.common.utility.UIUtils

/**
 * 礼物icon遮罩动画控制器
 */
class GiftIconMaskAnimator(
        private val maskView: GiftIconMaskView,
        private val iconView: View
) {
    /**
     * Created on the first playScaleUpAnimation call and reused afterwards, with its listeners
     * cleared before each new run.
     */
    private var scaleUpAnimator: AnimatorSet? = null
    /**
     * Created lazily inside the shader-end callback, so it stays null until one grow-and-shader
     * pass has reached its end.
     */
    private var scaleDownAnimator: AnimatorSet? = null

    /**
     * Passes the bitmap through BitmapProcessor and then scales it to a square; if scaleBitmap
     * gets null or runs out of memory, the mask receives null.
     */
    fun setMaskBitmap(bitmap: Bitmap) {
        // Converts 52 dp to pixels for the current screen density; the value is truncated by toInt
        // and used for both sides, so the result is square.
        val size = UIUtils.dip2Px(maskView.context, 52f)
        val originBitmap = BitmapProcessor.process(bitmap)
        val scaleBitmap = scaleBitmap(originBitmap, size.toInt(), size.toInt())
        maskView.setBitmap(scaleBitmap)
    }

    /**
     * 缩放bitmap到指定尺寸，内存不足时返回null
     */
    private fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return try {
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            val matrix = Matrix()
            // Width and height are scaled separately, so the aspect ratio is not kept: a 104x208
            // source with a 52x52 target gives factors of 0.5 and 0.25.
            matrix.postScale(width.toFloat() / originWidth, height.toFloat() / originHeight)
            // The last argument turns on filtering, which smooths the scaled pixels.
            Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * Cancels the grow stage, the shader stage and the shrink stage in that order, and clears the
     * listeners of both AnimatorSets.
     */
    fun stopAnimations() {
        scaleUpAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        maskView.stopAnimation()
        scaleDownAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
    }

    fun playScaleUpAnimation() {
        if (scaleUpAnimator == null) {
            scaleUpAnimator = AnimatorSet()
        }
        scaleUpAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            // Grows the mask 12% on each axis around its pivot, from 1.0 to 1.12.
            val scaleUpX = ObjectAnimator.ofFloat(maskView, "scaleX", *floatArrayOf(1.0f, 1.12f))
            val scaleUpY = ObjectAnimator.ofFloat(maskView, "scaleY", *floatArrayOf(1.0f, 1.12f))
            it.play(scaleUpX).with(scaleUpY)
            it.duration = 200L
            it.addListener(object : AnimatorListenerAdapter() {
                // The mask takes the icon's place while the effect runs; INVISIBLE keeps the
                // icon's layout space so nothing shifts.
                override fun onAnimationStart(animation: Animator?) {
                    maskView.visibility = View.VISIBLE
                    iconView.visibility = View.INVISIBLE
                }

                // The mask's repeat count and shader mode are set before startAnimation so that
                // the shader run uses them.
                override fun onAnimationEnd(animation: Animator) {
                    maskView.setRepeatCount(1)
                    maskView.setShaderMode(1)
                    maskView.startAnimation()
                    maskView.setOnShaderAinmatorListener(object :
                            GiftIconMaskView.OnShaderAnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // When the shader pass ends, the mask shrinks from 1.12 back to 1.0,
                        // mirroring the grow stage.
                        override fun onAnimationEnd(animation: Animator) {
                            if (scaleDownAnimator == null) {
                                scaleDownAnimator = AnimatorSet()
                            }
                            scaleDownAnimator?.let { scaleDownAnimator ->
                                scaleDownAnimator.cancel()
                                scaleDownAnimator.removeAllListeners()
                                val scaleDownX = ObjectAnimator.ofFloat(
                                        maskView,
                                        "scaleX",
                                        *kotlin.floatArrayOf(1.12f, 1.00f)
                                )
                                val scaleDownY = ObjectAnimator.ofFloat(
                                        maskView,
                                        "scaleY",
                                        *kotlin.floatArrayOf(1.12f, 1.00f)
                                )
                                scaleDownAnimator.play(scaleDownX).with(scaleDownY)
                                scaleDownAnimator.duration = 200L
                                // Restores the icon once the shrink finishes.
                                scaleDownAnimator.addListener(MaskEndListener())
                                scaleDownAnimator.start()
                            }
                        }
                    })
                }
            })
            it.start()
        }
    }

    /**
     * An inner class so it can reach the outer views. It undoes the grow stage's swap: GONE
     * removes the mask from layout, and the icon becomes visible again.
     */
    private inner class MaskEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            maskView.visibility = View.GONE
            iconView.visibility = View.VISIBLE
        }
    }
}
