/*
 * Applies each animation frame's value as the alpha of a VSProgressPanel title, and of its hot
 * label only while that label is visible, so a hidden label keeps its alpha. The animator must
 * produce Float values, or the cast throws.
 */
package app.live.ui2

import android.animation.ValueAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeUpdateListener(private val views: VSProgressPanel, private val text: String) :
    ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                87408
            ).isSupported
        ) {
            views.titleView.alpha = animation.animatedValue as Float
            if (views.hotLabel?.visibility == View.VISIBLE) {
                views.hotLabel?.alpha = animation.animatedValue as Float
            }
        }
    }
}
