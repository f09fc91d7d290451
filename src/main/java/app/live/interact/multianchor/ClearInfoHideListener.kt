/*
 * Animator listener that runs when an animation ends and no patch handles the callback. It hides
 * the presenter's clearInfoView as INVISIBLE, which keeps its layout space, unless keepVisible is
 * true.
 */
package app.live.interact.multianchor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClearInfoHideListener(val presenter: AnchorWindowView, val keepVisible: Boolean) : AnimatorListenerAdapter() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 18992).isSupported) {
            return
        }
        // With keepVisible true, the view is left as the animation ended.
        if (!keepVisible) {
            presenter.clearInfoView.visibility = View.INVISIBLE
        }
    }
}
