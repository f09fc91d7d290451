/*
 * Builds short, unstarted AnimatorSets for a gift view: an alpha fade-in, hold and fade-out, a
 * translationY bounce, three scale steps around 1.24, and a 1 to 1.3 to 1 scale pop with an end
 * callback. Every method first hands its arguments to PatchProxy and returns the patched result
 * when one is supported. Otherwise it builds a fresh set on each call, and the caller must start
 * it. The three dp-derived offsets are computed once and are read only by bounceIn.
 */
package app.gift.panel.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx

object GiftAnimators {
    /**
     * While this stays null, PatchProxy reports no support and each method builds its own set.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Negative translationY moves the view up. So bounceIn rises from -35dp to its peak at midY
     * (-40dp), settles at endY (-37dp), then drops back to 0.
     */
    @JvmField
    val startY = (-35).dpToPx()
    @JvmField
    val endY = (-37).dpToPx()
    @JvmField
    val midY = (-40).dpToPx()

    @JvmStatic
    fun fadeIn(target: View): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = target
        // When a patch supports this call, its result replaces the whole body below.
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61698)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        // Timeline: 100 ms fade to opaque, 700 ms hold, then 200 ms fade out, 1000 ms in all,
        // leaving the view fully transparent.
        val alphaAnim1 = ObjectAnimator.ofFloat(target, "alpha", *floatArrayOf(0.0f, 1.0f))
        val alphaAnim2 = ObjectAnimator.ofFloat(target, "alpha", *floatArrayOf(1.0f, 0.0f))
        // This ValueAnimator drives no property. It only fills the 700 ms gap inside the sequence.
        val delay2 = ValueAnimator.ofFloat(0.0f, 1.0f)
        alphaAnim1.setDuration(100)
        alphaAnim2.setDuration(200)
        delay2.setDuration(700)
        val animatorSet = AnimatorSet()
        // playSequentially starts each animator when the previous one ends, in argument order.
        animatorSet.playSequentially(alphaAnim1, delay2, alphaAnim2)
        return animatorSet
    }

    @JvmStatic
    fun bounceIn(target: View): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = target
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61696)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        // Timeline: 100 ms up to the peak, 150 ms down to endY, a 550 ms hold, then 200 ms back to
        // 0, 1000 ms in total.
        val yAnim1 = ObjectAnimator.ofFloat(target, "translationY", *floatArrayOf(startY, midY))
        val yAnim2 = ObjectAnimator.ofFloat(target, "translationY", *floatArrayOf(midY, endY))
        val yAnim3 = ObjectAnimator.ofFloat(target, "translationY", *floatArrayOf(endY, -0.0f))
        // Pure timing filler, like delay2 in fadeIn.
        val delay1 = ValueAnimator.ofFloat(0.0f, 1.0f)
        yAnim1.setDuration(100)
        yAnim2.setDuration(150)
        delay1.setDuration(550)
        yAnim3.setDuration(200)
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(yAnim1, yAnim2, delay1, yAnim3)
        return animatorSet
    }

    @JvmStatic
    fun pulse(target: View): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = target
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61694)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        val animatorSet = AnimatorSet()
        // The starting value 1.24 matches scaleUp's end value, so this dips to 1.16 in 50 ms and
        // returns to 1.24 in 100 ms.
        val xAnim1 = ObjectAnimator.ofFloat(target, "scaleX", *floatArrayOf(1.24f, 1.16f)).setDuration(50)
        val yAnim1 = ObjectAnimator.ofFloat(target, "scaleY", *floatArrayOf(1.24f, 1.16f)).setDuration(50)
        val xAnim2 = ObjectAnimator.ofFloat(target, "scaleX", *floatArrayOf(1.16f, 1.24f)).setDuration(100)
        val yAnim2 = ObjectAnimator.ofFloat(target, "scaleY", *floatArrayOf(1.16f, 1.24f)).setDuration(100)
        // Every Builder call relates to xAnim1. yAnim1 runs with it, and xAnim2 and yAnim2 both
        // start after it ends, running in parallel, for 150 ms in total.
        animatorSet.play(xAnim1).with(yAnim1).before(xAnim2).before(yAnim2)
        return animatorSet
    }

    @JvmStatic
    fun scaleDown(target: View): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = target
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61693)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        val animatorSet = AnimatorSet()
        // Returns the view from scaleUp's 1.24 to its natural size in 150 ms, with both axes
        // together.
        val xAnim1 = ObjectAnimator.ofFloat(target, "scaleX", *floatArrayOf(1.24f, 1.0f)).setDuration(150)
        val yAnim1 = ObjectAnimator.ofFloat(target, "scaleY", *floatArrayOf(1.24f, 1.0f)).setDuration(150)
        animatorSet.playTogether(xAnim1, yAnim1)
        return animatorSet
    }

    @JvmStatic
    fun scaleUp(target: View): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = target
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61697)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        val animatorSet = AnimatorSet()
        // Grows both axes to 1.24 in 100 ms, which is the value that pulse and scaleDown start
        // from.
        val xAnim1 = ObjectAnimator.ofFloat(target, "scaleX", *floatArrayOf(1.0f, 1.24f)).setDuration(100)
        val yAnim1 = ObjectAnimator.ofFloat(target, "scaleY", *floatArrayOf(1.0f, 1.24f)).setDuration(100)
        animatorSet.playTogether(xAnim1, yAnim1)
        return animatorSet
    }

    @JvmStatic
    fun bounceScale(target: View, onAnimationEnd: Function0<Unit>): AnimatorSet? {
        val arrayOfObject = arrayOfNulls<Any>(2)
        arrayOfObject[0] = target
        arrayOfObject[1] = onAnimationEnd
        val result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 61695)
        if (result.isSupported) {
            return result.result as AnimatorSet?
        }
        // These three keyframes take the set's 300 ms and linear interpolator, so the view reaches
        // 1.3 at 150 ms and is back at 1.0 at 300 ms.
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", *floatArrayOf(1.0f, 1.3f, 1.0f))
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", *floatArrayOf(1.0f, 1.3f, 1.0f))
        val animatorSet = AnimatorSet()
        animatorSet.setInterpolator(LinearInterpolator())
        // AnimatorSet.setDuration applies to every child, so the two scale animators need no
        // durations of their own.
        animatorSet.setDuration(300)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // This anonymous listener uses its own redirect slot, separate from the object's
            // field.
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onAnimationEnd(animator: Animator) {
                val listenerArgs = arrayOfNulls<Any>(1)
                listenerArgs[0] = animator
                // When a patch supports this call, the caller's callback is not run.
                if (PatchProxy.proxy(listenerArgs, this, changeQuickRedirect, false, 61692).isSupported) {
                    return
                }
                // Android also calls onAnimationEnd after a cancel, so the callback runs whether
                // the pop completes or is cancelled.
                onAnimationEnd.invoke()
            }
        })
        animatorSet.playTogether(scaleX, scaleY)
        return animatorSet
    }
}
