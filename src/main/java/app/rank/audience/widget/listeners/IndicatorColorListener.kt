/*
 * Sets the gradient on the widget's douPlusRootView when an animation starts or is cancelled. Both
 * cases keep the first color at #26000000. Start sets the second color to #80ff356f, and cancel
 * sets it to #80000000. A cancelled run therefore ends on the darker pair, not the tinted one.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorColorListener(widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {
    private val widget: AbsIndicatorAnimWidget
    /**
     * The work is done in this two-argument callback. The one-argument overload forwards here with
     * isReverse false.
     */
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83661
            ).isSupported
        ) {
            return
        }
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#80ff356f")
        )
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    override fun onAnimationCancel(animation: Animator) {
        // If PatchProxy reports the call as supported, the method returns and the gradient stays
        // as start left it.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83662)
                .isSupported
        ) {
            return
        }
        // Cancel does not restore the colors from before the start. It writes its own fixed pair.
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            Color.parseColor("#80000000")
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
