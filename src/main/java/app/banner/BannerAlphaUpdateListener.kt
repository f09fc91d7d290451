/*
 * Animator update callback that fades only the banner's secondary image. On each frame it reads
 * the animated progress, turns it into alpha 1 − progress, and passes that to whatever BannerView
 * the controller holds at that moment; if the controller has no view, nothing happens.
 */
package app.banner

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerAlphaUpdateListener(private val controller: BannerController) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 86619).isSupported) {
            return
        }
        // The cast expects a Float animator; a null animation or a value of another type throws
        // here.
        val progress = animation?.animatedValue as Float
        // Example: progress 0.25 gives alpha 0.75.
        val alpha = 1 - progress
        controller.bannerView?.setImageAlpha(alpha)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
