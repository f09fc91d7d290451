/*
 * On every frame, sets the end color of douPlusRootView's gradient from an Int-valued animator,
 * while the start color stays fixed.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorColorListener2(
    private val animator: ValueAnimator,
    private val widget: AbsIndicatorAnimWidget
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf(animator),
                this,
                changeQuickRedirect,
                false,
                83703
            ).isSupported
        ) {
            return
        }
        // The value comes from the animator given to the constructor, not from the callback
        // argument. The cast fails unless that animator produces Int values, such as ARGB colors.
        val value = this.animator.animatedValue as Int
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            value
        )
    }
}
