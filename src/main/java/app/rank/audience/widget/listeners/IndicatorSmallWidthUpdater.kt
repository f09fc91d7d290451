/*
 * Sets douPlusRootView's width on each frame by scaling a 50 dp base by the animated float.
 * IndicatorAnimStarter drives it with a 1 → 0 animator, so the root narrows from 50 dp to zero.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx

class IndicatorSmallWidthUpdater(animator: ValueAnimator, widget: AbsIndicatorAnimWidget) :
    ValueAnimator.AnimatorUpdateListener {
    private val animator: ValueAnimator
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                83690
            ).isSupported
        ) {
            return
        }
        val value = animator.animatedValue as Float
        val rootView = widget.douPlusRootView
        if (rootView != null) {
            val params = rootView.layoutParams
            // toInt truncates toward zero: value 0.5 on a 150 px base gives 75 px, and value 0
            // gives width 0. Reassigning layoutParams is what requests the new layout; changing
            // the width field alone would not.
            params.width = (value * 50.dpToPx().toFloat()).toInt()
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
