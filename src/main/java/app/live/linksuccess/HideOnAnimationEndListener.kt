/*
 * Finishes the fade started by FadeOutAnimatorListener: it hides the alert with View.GONE and then
 * resets its alpha through panel.resetAlpha(). It does not check panel.pending, so a cancelled
 * fade also ends in a hidden alert.
 */
package app.live.linksuccess

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideOnAnimationEndListener(private val panel: LinkAlertAnimator) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                15895
            ).isSupported
        ) {
            return
        }
        panel.setAlertVisibility(View.GONE)
        // resetAlpha runs after the alert is hidden and is skipped only when PatchProxy handles
        // the panel's hooked call.
        if (!PatchProxy.proxy(
                arrayOf<Any>(panel),
                null,
                LinkAlertAnimator.changeQuickRedirect,
                true,
                15903
            ).isSupported
        ) {
            panel.resetAlpha()
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
