/*
 * Sets the gradient on douPlusRootView when an animation starts or is cancelled. Start applies
 * #26000000 to #80000000, the same pair IndicatorColorListener applies on cancel. Cancel here
 * applies #26000000 to both ends. That flat gradient is also what IndicatorShowListener sets on
 * start.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorFadeListener(widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        // If PatchProxy's result is supported, the method returns before any color is set.
        if (PatchProxy.proxy(
                arrayOf<Any>(animation, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83691
            ).isSupported
        ) {
            return
        }
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#80000000")
        )
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83692)
                .isSupported
        ) {
            return
        }
        // Equal start and end colors leave the root view with one even color and no visible
        // gradient.
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#26000000")
        )
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
