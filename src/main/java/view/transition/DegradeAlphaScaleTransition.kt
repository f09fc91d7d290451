/*
 * Produces the same alpha fade and 1.35-to-1 pop as the alpha/scale transition, but builds each
 * child with LiveDegradeFpsAnimator.ofFloat instead of ObjectAnimator. Each child is wrapped in an
 * AnimatorSet with a 200 ms duration and a listener that relays events to the callback. prepare
 * hides the view at x 0 and y endX before fadeIn. Every method and listener hook first checks
 * PatchProxy via the companion changeQuickRedirect and returns the proxy result when it is
 * supported. The returned sets are unstarted.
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

class DegradeAlphaScaleTransition : ViewTransition {
    /**
     * Relays the set's start and end to onScaleStart and onScaleEnd. The end hook also runs after
     * a cancel, since Android calls onAnimationEnd then.
     */
    class DegradeScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65038).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65039).isSupported) {
                return
            }
            callback?.onScaleEnd()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class DegradeFadeInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65040).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65041).isSupported) {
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
     * Reports only the end of fadeOut; there is no start hook.
     */
    class DegradeFadeOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 65042).isSupported) {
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
        // A supported proxy result skips the positioning entirely and leaves the view as it was.
        if (PatchProxy.proxy(arrayOf<Any>(view, Integer.valueOf(startX), Integer.valueOf(endX)), this, changeQuickRedirect, false, 65043).isSupported) {
            return
        }
        view.x = 0f
        view.y = endX.toFloat()
        // Alpha 0 here is what the fade-in below starts from, since fadeIn reads view.alpha.
        view.alpha = 0f
    }

    override fun fadeOut(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65044)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // The fade-out always runs from 1 down to 0, regardless of the view's current alpha.
        val animator = LiveDegradeFpsAnimator.ofFloat(view, "alpha", *floatArrayOf(1f, 0f))
        val set = AnimatorSet()
        // The set bundles only one animator here; the set is what receives the duration and the
        // listener.
        set.playTogether(animator)
        set.setDuration(200L)
        set.addListener(DegradeFadeOutListener(callback))
        return set
    }

    override fun fadeIn(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65045)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // For example, a fade-in cancelled at alpha 0.4 restarts from 0.4 rather than 0, and it
        // still lasts the full 200 ms.
        val animator = LiveDegradeFpsAnimator.ofFloat(view, "alpha", *floatArrayOf(view.alpha, 1f))
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(200L)
        set.addListener(DegradeFadeInListener(callback))
        return set
    }

    override fun scale(view: View, callback: AnimationCallback?): Animator? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, callback), this, changeQuickRedirect, false, 65046)
        if (result.isSupported) {
            return result.result as Animator?
        }
        val scaleXAnimator = LiveDegradeFpsAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.35f, 1f))
        val scaleYAnimator = LiveDegradeFpsAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.35f, 1f))
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.setDuration(200L)
        // Control points (0.29, 0.22) and (0.21, 1.5) push the fraction past 1. The scale briefly
        // drops to about 0.96 around 62% of the way through, then rests at 1.
        set.interpolator = PathInterpolator(0.29f, 0.22f, 0.21f, 1.5f)
        set.addListener(DegradeScaleListener(callback))
        return set
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
