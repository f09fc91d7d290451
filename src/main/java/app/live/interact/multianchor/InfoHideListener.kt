/*
 * Hides the presenter's infoView when an animation ends, if hideOnEnd was set; otherwise the end
 * is ignored.
 */
package app.live.interact.multianchor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InfoHideListener(val presenter: AnchorWindowView, val hideOnEnd: Boolean) : AnimatorListenerAdapter() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(animation, (if (isReverse) 1 else 0).toByte()), this, changeQuickRedirect, false, 18991).isSupported) {
            return
        }
        if (hideOnEnd) {
            presenter.infoView.visibility = View.INVISIBLE
        }
    }

    /**
     * Forwards the one-argument callback to the two-argument one with isReverse false, so both end
     * callbacks share one patch check and one hiding step.
     */
    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd(animation, false)
    }
}
