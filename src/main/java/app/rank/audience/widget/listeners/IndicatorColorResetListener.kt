/*
 * Puts a fixed two-color gradient on the widget's douPlusRootView when an animation starts or is
 * cancelled. The end callback is not overridden, so the adapter's empty default applies.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorColorResetListener(private val widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animator: Animator?, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(animator, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83701
            ).isSupported
        ) {
            return
        }
        // Cancel applies this same pair of colors, so a cancelled animation leaves the gradient as
        // it was set at start.
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#80ff356f")
        )
    }

    override fun onAnimationCancel(animator: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(animator),
                this,
                changeQuickRedirect,
                false,
                83702
            ).isSupported
        ) {
            return
        }
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#80ff356f")
        )
    }

    /**
     * Forwards with isReverse false, so platforms that call only the one-argument start get the
     * same gradient.
     */
    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }
}
