/*
 * Shows the host's maskView as soon as an animation starts. CancelAndEndListener hides it again on
 * end or cancel, so registering both keeps the mask visible only while the animation runs.
 */
package app.atmosphere.segments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class StartAnimationListener(private val host: KtvAtmosphereView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 77791).isSupported) {
            return
        }
        host.maskView.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
