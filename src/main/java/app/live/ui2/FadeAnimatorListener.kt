/*
 * Animator callbacks that fade a VSProgressPanel title. On start the title is made visible; on end
 * it receives the new text and is hidden, together with the optional hot label. FadeUpdateListener
 * takes the same panel and text and sets the alpha while the animation runs.
 */
package app.live.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeAnimatorListener(
    private val views: VSProgressPanel,
    private val text: String
) :
    AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                87410
            ).isSupported
        ) {
            // The text is set while the title is being hidden, so it shows the next time the title
            // becomes visible.
            views.titleView.text = text
            views.titleView.setVisibilityGone()
            views.hotLabel?.setVisibilityGone()
            super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                87409
            ).isSupported
        ) {
            super.onAnimationStart(animation)
            views.titleView.setVisibilityVisible()
        }
    }

}
