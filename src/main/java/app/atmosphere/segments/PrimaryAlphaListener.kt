package app.atmosphere.segments

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Drives lottieView1's alpha from a ValueAnimator. Each frame's animatedValue becomes the view's
 * opacity unless PatchProxy takes the call, and that value must be a Float or the cast throws.
 */
internal class PrimaryAlphaListener(private val host: KtvAtmosphereView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 77789).isSupported) {
            return
        }
        host.lottieView1.alpha = animation.animatedValue as Float
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
