/*
 * Shows the controller's banner view when an animation starts and hides it when the animation
 * ends, leaving image alpha at 1 after either event.
 */
package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewVisibilityListener(private val controller: BannerController) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
        if (PatchProxy.proxy(arrayOf(animation, isReverse), this, changeQuickRedirect, false, 86621).isSupported) {
            return
        }
        controller.bannerView?.setVisibility(View.VISIBLE)
        controller.bannerView?.setImageAlpha(1f)
    }

    override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
        if (PatchProxy.proxy(arrayOf(animation, isReverse), this, changeQuickRedirect, false, 86622).isSupported) {
            return
        }
        // The view is hidden on end whether or not the animation ran in reverse.
        controller.bannerView?.setVisibility(View.GONE)
        controller.bannerView?.setImageAlpha(1f)
    }

    /**
     * The one-argument callbacks forward with isReverse set to false, so both callback forms run
     * the same proxied body.
     */
    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd(animation, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
