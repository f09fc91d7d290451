/*
 * Animator update callback that fades the whole banner view, both layers together, by setting View
 * alpha to 1 − progress on every frame. Unlike BannerAlphaUpdateListener, it leaves the stored
 * image alpha untouched.
 */
package app.banner

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewAlphaUpdateListener constructor(private val controller: BannerController) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 86620).isSupported) {
            return
        }
        val progress = animation?.animatedValue as Float
        // Example: progress 1 gives alpha 0, fully transparent.
        val alpha = 1 - progress
        controller.bannerView?.setAlpha(alpha)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
