/*
 * Performs the same per-frame width update as IndicatorSmallWidthUpdater, but on a 52 dp base.
 * That is the width IndicatorShowListener pins when its animation is cancelled. The animated value
 * must be a Float.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx

class IndicatorWidthUpdater(animator: ValueAnimator, widget: AbsIndicatorAnimWidget) :
    ValueAnimator.AnimatorUpdateListener {
    private val animator: ValueAnimator
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                83668
            ).isSupported
        ) {
            return
        }
        val value = animator.animatedValue as Float
        val rootView = widget.douPlusRootView
        if (rootView != null) {
            val params = rootView.layoutParams
            // At density 2, 52 dp is 104 px, so value 0.25 gives a width of 26 px. Setting
            // layoutParams back on the view applies the change.
            params.width = (value * 52.dpToPx().toFloat()).toInt()
            rootView.layoutParams = params
        }
    }

    init {
        this.animator = animator
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
