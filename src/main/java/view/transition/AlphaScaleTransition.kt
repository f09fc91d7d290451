/*
 * Implements ViewTransition as a fade plus a pop. prepare parks the view at x 0 and y endX, fully
 * transparent; fadeIn, scale and fadeOut then each return a new, unstarted AnimatorSet for the
 * caller to start. Each set carries a listener that relays its start or end to the optional
 * AnimationCallback. Every method, including the listener hooks, first offers its arguments to
 * PatchProxy with the companion changeQuickRedirect. When that reports supported, the method
 * returns the proxy result and skips its own body.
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

class AlphaScaleTransition : ViewTransition {
    /**
     * Forwards the scale set's start and end to onScaleStart and onScaleEnd; a null callback makes
     * both no-ops. Android also calls onAnimationEnd after a cancel, so onScaleEnd fires then too.
     */
    class ScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65029).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65030).isSupported) {
                return
            }
            callback?.onScaleEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class FadeInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65031).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65032).isSupported) {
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
     * Only the end is relayed, so fadeOut gives callers no start event.
     */
    class FadeOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65033).isSupported) {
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
        if (PatchProxy.proxy(arrayOf<Any>(view, Integer.valueOf(startX), Integer.valueOf(endX)), this, changeQuickRedirect, false, 65034).isSupported) {
            return
        }
        view.x = 0f
        // view.y takes endX, while startX is not read here.
        view.y = endX.toFloat()
        view.alpha = 0f
    }

    override fun fadeOut(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65035)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // This always starts from full opacity, whatever alpha the view has now.
        val animator = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(1f, 0f))
        val set = AnimatorSet()
        set.playTogether(animator)
        // setDuration on the set overrides each child's own duration, so 200 ms applies to every
        // animator added.
        set.setDuration(200L)
        set.addListener(FadeOutListener(callback))
        return set
    }

    override fun fadeIn(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65036)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // Starting from the current alpha lets a fade-in begin where prepare or an interrupted
        // fade left it, for example from 0 right after prepare.
        val animator = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(view.alpha, 1f))
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(200L)
        set.addListener(FadeInListener(callback))
        return set
    }

    override fun scale(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65037)
        if (result.isSupported) {
            return result.result as Animator?
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.35f, 1f))
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.35f, 1f))
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.setDuration(200L)
        // The second control point's y of 1.5 makes the curve overshoot. At about 62% of the time
        // the fraction is near 1.11, which gives a scale of 1.35 - 0.35 × 1.11 ≈ 0.96 before the
        // view settles at 1.
        set.interpolator = PathInterpolator(0.29f, 0.22f, 0.21f, 1.5f)
        set.addListener(ScaleListener(callback))
        return set
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
