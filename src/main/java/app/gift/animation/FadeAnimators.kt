/*
 * Builds the fade-style transition for a view. The view is placed at the left edge at the given
 * height and made fully transparent. Separate alpha and vertical-scale animators are then built,
 * and their listeners relay start and end events to an AnimationCallback. prepare is meant to run
 * before fadeIn, because fadeIn animates alpha from whatever value the view already has. The
 * animators are returned without being started here, so the caller decides when and in what order
 * they run. Every override and listener callback first asks PatchProxy and returns early, with the
 * redirect's result where one is expected, when the redirect reports support.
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

class FadeAnimators : ViewTransition {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Relays the scale animator's start and end to the callback; a null callback makes both calls
     * no-ops.
     */
    class ScaleListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65065).isSupported) {
                return
            }
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65066).isSupported) {
                return
            }
            callback?.onScaleEnd()
        }
    }

    /**
     * Relays fade-in start and end to the callback; only fadeIn attaches it.
     */
    class FadeInListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65067).isSupported) {
                return
            }
            callback?.onFadeInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65068).isSupported) {
                return
            }
            callback?.onFadeInEnd()
        }
    }

    /**
     * Only the end of the fade-out is relayed; no start event is reported for it.
     */
    class FadeOutListener(private val callback: AnimationCallback?) :
        AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 65069).isSupported) {
                return
            }
            callback?.onFadeOutEnd()
        }
    }

    override fun prepare(target: View, startX: Int, startY: Int) {
        if (PatchProxy.proxy(arrayOf(target, startX, startY), this, changeQuickRedirect, false, 65070).isSupported) {
            return
        }
        // startX is ignored: the view is always pinned to x = 0, unlike the slide transition,
        // which honours it.
        target.x = 0f
        target.y = startY.toFloat()
        // Starting at alpha 0 gives fadeIn something to animate, since fadeIn begins from the
        // current alpha.
        target.alpha = 0f
    }

    override fun fadeIn(target: View, callback: AnimationCallback?): Animator {
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65072)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // Because the start is the current alpha rather than 0, a view that is already partly
        // visible continues from where it is. For example, alpha 0.4 rises to 1 over the same 200
        // ms.
        val start = ObjectAnimatorCompat.create(target, "alpha", target.alpha, 1f)
            .setDuration(200)
        start.addListener(FadeInListener(callback))
        return start
    }

    override fun scale(target: View, callback: AnimationCallback?): Animator {
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65073)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // scaleY starts 35% taller than normal and shrinks back to 1, so the view settles
        // vertically into place.
        val scale = ObjectAnimatorCompat.create(target, "scaleY", 1.35f, 1f)
            .setDuration(200)
        // The second control point's y of 1.5 lets the interpolated fraction pass 1. With start
        // 1.35 and end 1, that briefly pushes scaleY below 1 before it settles.
        scale.setInterpolator(PathInterpolator(0.29f, 0.22f, 0.21f, 1.5f))
        scale.addListener(ScaleListener(callback))
        return scale
    }

    override fun fadeOut(target: View, callback: AnimationCallback?): Animator {
        val redirect = PatchProxy.proxy(arrayOf(target, callback), this, changeQuickRedirect, false, 65071)
        if (redirect.isSupported) {
            return redirect.result as Animator
        }
        // The fade-out starts from a fixed 1 regardless of the current alpha, so a view caught
        // mid-fade-in jumps to fully opaque first.
        val fadeout = ObjectAnimatorCompat.create(target, "alpha", 1f, 0f)
            .setDuration(200)
        fadeout.addListener(FadeOutListener(callback))
        return fadeout
    }
}
