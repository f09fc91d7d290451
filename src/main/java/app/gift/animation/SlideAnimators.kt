/*
 * SlideAnimators drives a view's entry and exit for a gift display. prepare places the view at
 * absolute coordinates. fadeIn slides it horizontally back to its laid-out position, scale shrinks
 * it from 1.35x to normal size, and fadeOut fades it to transparent. Each animator method builds
 * and returns an Animator without starting it, and attaches a listener that forwards start and end
 * events to the optional AnimationCallback. prepare must run before fadeIn, because fadeIn reads
 * the translation that prepare leaves behind.
 */
package app.gift.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.PathInterpolator
import view.transition.AnimationCallback
import view.transition.ViewTransition
import com.bytedance.android.livesdk.gift.platform.business.normal.anim.compat.ObjectAnimatorCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SlideAnimators : ViewTransition {

    companion object {
        /**
         * Hook passed to every PatchProxy.proxy call in the outer class; it starts null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Forwards animator start and end to onScaleStart and onScaleEnd; with a null callback the
     * events are dropped.
     */
    class SlideScaleListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationStart(animation: Animator) {
            // When the proxy reports itself supported, the callback is skipped entirely; each
            // listener method uses its own numeric ID.
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65074).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65075).isSupported) {
                return
            }
            callback?.onScaleEnd()
        }
    }

    /**
     * Same forwarding as the scale listener, mapped to onFadeInStart and onFadeInEnd.
     */
    class SlideInListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65076).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65077).isSupported) {
                return
            }
            callback?.onFadeInEnd()
        }
    }

    /**
     * Only the end event is forwarded, so callers get no start notification for the fade-out.
     */
    class SlideOutListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65078).isSupported) {
                return
            }
            callback?.onFadeOutEnd()
        }
    }

    /**
     * View.x and View.y are left plus translation, so setting them changes translationX and
     * translationY; with left 100 and startX 400, translationX becomes 300.
     */
    override fun prepare(target: View, startX: Int, startY: Int) {
        if (PatchProxy.proxy(arrayOf(target, startX, startY), this, changeQuickRedirect, false, 65079).isSupported) {
            return
        }
        target.x = startX.toFloat()
        target.y = startY.toFloat()
    }

    override fun fadeIn(target: View, callback: AnimationCallback?): Animator {
        // A supported redirect's result is cast to Animator, so a patched body must return one.
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65081)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // translationX starts at the view's current translation, which prepare set from startX; a
        // start 300 px right of the laid-out position slides the view 300 px back to it.
        val start = ObjectAnimatorCompat.create(target, "translationX", target.translationX, 0f)
            .setDuration(250)
        // Control points (0.32, 0.94) and (0.6, 1) make the curve rise steeply, so most of the
        // slide happens early and then eases into place.
        start.setInterpolator(PathInterpolator(0.32f, 0.94f, 0.6f, 1f))
        start.addListener(SlideInListener(callback))
        return start
    }

    override fun scale(target: View, callback: AnimationCallback?): Animator {
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65082)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // Both properties receive the same values, keeping the scaling uniform.
        val xy = arrayOf("scaleX", "scaleY").asList()
        val scale = ObjectAnimatorCompat.ofFloat(target, xy, 1.35f, 1f)
            .setDuration(200)
        scale.addListener(SlideScaleListener(callback))
        return scale
    }

    override fun fadeOut(target: View, callback: AnimationCallback?): Animator {
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65080)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // Alpha always starts from 1, whatever the view's current alpha, and no interpolator is
        // set.
        val fadeout = ObjectAnimatorCompat.create(target, "alpha", 1f, 0f)
            .setDuration(250)
        fadeout.addListener(SlideOutListener(callback))
        return fadeout
    }
}
