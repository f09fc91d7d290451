/*
 * Creates the same three view animations with the platform ObjectAnimator: translationX slides
 * back to zero, alpha fades from 1 to 0, and both scale axes shrink from 1.35 to 1, each in an
 * AnimatorSet. Nested listeners map each set's lifecycle onto AnimationCallback and skip the calls
 * when the callback is null. prepare sets absolute x and y, and fadeIn captures translationX when
 * it is built, so the slide's start point depends on prepare running first. Every method checks
 * PatchProxy first and returns the patched result when it is supported.
 */
package view.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SlideTransition : ViewTransition {
    /**
     * Forwards the start and end of the set built by scale to the optional callback.
     */
    class SlideScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65047).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            // isSupported means a patch handled the call, so the callback is not invoked here.
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65048).isSupported) {
                return
            }
            // Also reached when the set is cancelled, since Android calls onAnimationEnd after
            // onAnimationCancel.
            callback?.onScaleEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Maps the slide built by fadeIn to onFadeInStart and onFadeInEnd.
     */
    class SlideInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65049).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65050).isSupported) {
                return
            }
            callback?.onFadeInEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Needs no start hook; only the fade-out's completion, or a cancel, triggers onFadeOutEnd.
     */
    class SlideFadeOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65051).isSupported) {
                return
            }
            callback?.onFadeOutEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun prepare(view: View, startX: Int, endX: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(view, Integer.valueOf(startX), Integer.valueOf(endX)), this, changeQuickRedirect, false, 65052).isSupported) {
            return
        }
        // Setting x assigns translationX equal to startX minus the view's left, so a left of 40
        // and a startX of 340 give 300.
        view.x = startX.toFloat()
        view.y = endX.toFloat()
    }

    override fun fadeOut(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65053)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // The view ends fully transparent but keeps its place in layout and still receives
        // touches.
        val animator = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(1f, 0f))
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(250L)
        set.addListener(SlideFadeOutListener(callback))
        return set
    }

    override fun fadeIn(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65054)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // The current translation is used as the start of translationX, so the slide starts at
        // the on-screen x that prepare set and ends with zero translation.
        val animator = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(view.translationX, 0f))
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(250L)
        // Applied to every child of the set; with control points (0.32, 0.94) and (0.6, 1), the
        // slide moves fast at first and eases into its final position.
        set.interpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
        set.addListener(SlideInListener(callback))
        return set
    }

    override fun scale(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65055)
        if (result.isSupported) {
            return result.result as Animator?
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.35f, 1f))
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.35f, 1f))
        val set = AnimatorSet()
        // Both axes share the 200 ms set duration, so the view keeps its proportions while
        // settling from 1.35 to 1.
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.setDuration(200L)
        set.addListener(SlideScaleListener(callback))
        return set
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
