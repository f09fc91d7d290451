/*
 * Hides the host KtvAtmosphereView's maskView once an animation stops, whether it ends normally or
 * is cancelled. StartAnimationListener shows that same view at start, so together the two bracket
 * an animation.
 */
package app.atmosphere.segments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CancelAndEndListener(private val host: KtvAtmosphereView) : AnimatorListenerAdapter() {
    /**
     * Cancel hides the mask as well, so it goes away even when the animation is stopped early.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 77792).isSupported) {
            return
        }
        host.maskView.setVisibilityGone()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 77793).isSupported) {
            return
        }
        host.maskView.setVisibilityGone()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
