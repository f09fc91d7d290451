/*
 * Reacts to the end of a LinkAlertAnimator animation by fading panel.acceptView from alpha 1 to 0
 * over 200 ms. A separate HideOnAnimationEndListener then hides the alert when the fade finishes.
 * panel.pending carries the cancel state from onAnimationCancel to onAnimationEnd.
 */
package app.live.linksuccess

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeOutAnimatorListener internal constructor(private val panel: LinkAlertAnimator) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                15893
            ).isSupported
        ) {
            return
        }
        super.onAnimationCancel(animation)
        // Android calls onAnimationEnd right after onAnimationCancel, so this flag tells that call
        // to skip the fade.
        panel.pending = true
    }

    // Fades the accept button out once the animation ends, unless it was cancelled.
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                15894
            ).isSupported
        ) {
            return
        }
        // The flag is cleared here, so the next normal end of the animation fades again.
        if (panel.pending) {
            panel.pending = false
            return
        }
        // Returns early if PatchProxy handles either of the panel's two hooked methods, and then
        // no fade starts.
        if (PatchProxy.proxy(
                arrayOf<Any>(panel),
                null,
                LinkAlertAnimator.changeQuickRedirect,
                true,
                15922
            ).isSupported
            || PatchProxy.proxy(
                arrayOf<Any>(),
                panel,
                LinkAlertAnimator.changeQuickRedirect,
                false,
                15919
            ).isSupported
        ) {
            return
        }
        val animator = ObjectAnimator.ofFloat(panel.acceptView, "alpha", 1.0f, 0.0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 200L

        val set = AnimatorSet()
        set.play(animator)
        set.addListener(HideOnAnimationEndListener(panel))
        set.start()
        // The started set is added to panel.runningSets after start().
        panel.runningSets.add(set)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
