/*
 * Ties the indicator view's visibility to an animation's lifecycle. The indicator is shown when
 * the animation starts and hidden again when it ends or is cancelled. Each callback first asks
 * PatchProxy whether to skip its body, and each uses its own id.
 */
package app.filter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlphabetVisibilityAnimatorListener(private val navigationView: ArtistNavigationView) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /**
     * Cancelling also hides the indicator, so an interrupted animation does not leave it on
     * screen. Android also calls onAnimationEnd after a cancel, so the hide step runs twice, which
     * has the same result.
     */
    override fun onAnimationCancel(animation: Animator) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 73126)
        if (patchProxyResult.isSupported) {
            return
        }
        navigationView.indicatorView.let {
            it.visibility = View.GONE
        }
    }

    /**
     * A normal finish hides the indicator again. It is therefore visible only while the animation
     * runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 73128)
        if (patchProxyResult.isSupported) {
            return
        }
        navigationView.indicatorView.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Showing the indicator here, rather than when the animation is created, keeps it hidden until
     * the animation actually begins.
     */
    override fun onAnimationStart(animation: Animator) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 73127)
        if (patchProxyResult.isSupported) {
            return
        }
        navigationView.indicatorView.let {
            it.visibility = View.VISIBLE
        }
    }
}
