/*
 * Builds the animators for a view's entry and exit: a slide back to its laid-out x, a fade to
 * transparent and a shrink from 1.35 times size. Each animation sits in an AnimatorSet whose
 * listener forwards start and end events to an optional AnimationCallback. prepare places the
 * view, and setting x changes translationX, so prepare should run before fadeIn is built because
 * fadeIn reads that translation. The sets are returned unstarted, and the caller starts them.
 * Every method first lets PatchProxy take the call and, if it is supported, returns its result
 * instead.
 */
package view.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.PathInterpolator
import com.bytedance.android.live.core.anim.LiveDegradeFpsAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DegradeSlideTransition : ViewTransition {
    /**
     * Reports the scale set as onScaleStart and onScaleEnd; with a null callback, both do nothing.
     */
    class DegradeSlideScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // When PatchProxy reports the call as supported, the patched code has handled it and
            // the normal body is skipped.
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65056).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65057).isSupported) {
                return
            }
            // Android calls onAnimationEnd after a cancel too, so this fires whether the scale
            // finished or was cancelled.
            callback?.onScaleEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reports the translationX slide from fadeIn under the fade-in callbacks, though no alpha is
     * animated.
     */
    class DegradeSlideInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65058).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65059).isSupported) {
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
     * Only the end is overridden, so a fade-out sends no start event.
     */
    class DegradeSlideFadeOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65060).isSupported) {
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
        if (PatchProxy.proxy(arrayOf<Any>(view, Integer.valueOf(startX), Integer.valueOf(endX)), this, changeQuickRedirect, false, 65061).isSupported) {
            return
        }
        // x is stored as translationX relative to the left edge: with left 0 and startX 300,
        // translationX becomes 300, which fadeIn animates back to 0.
        view.x = startX.toFloat()
        view.y = endX.toFloat()
    }

    override fun fadeOut(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65062)
        if (result.isSupported) {
            return result.result as Animator?
        }
        val animator = LiveDegradeFpsAnimator.ofFloat(view, "alpha", *floatArrayOf(1f, 0f))
        val set = AnimatorSet()
        set.playTogether(animator)
        // The set's duration overrides each child's, so the fade lasts 250 ms.
        set.setDuration(250L)
        set.addListener(DegradeSlideFadeOutListener(callback))
        return set
    }

    override fun fadeIn(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65063)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // translationX starts at the current translation and ends at 0, so the slide starts at the
        // on-screen x that prepare set.
        val animator = LiveDegradeFpsAnimator.ofFloat(view, "translationX", *floatArrayOf(view.translationX, 0f))
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(250L)
        // The set hands this curve to its children; the steep first control point makes it an
        // ease-out, so most of the slide happens early in the 250 ms.
        set.interpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
        set.addListener(DegradeSlideInListener(callback))
        return set
    }

    override fun scale(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65064)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // A view 100 px wide starts drawn 135 px wide about its pivot and shrinks to 100 px over
        // 200 ms.
        val scaleXAnimator = LiveDegradeFpsAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.35f, 1f))
        val scaleYAnimator = LiveDegradeFpsAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.35f, 1f))
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.setDuration(200L)
        set.addListener(DegradeSlideScaleListener(callback))
        return set
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
