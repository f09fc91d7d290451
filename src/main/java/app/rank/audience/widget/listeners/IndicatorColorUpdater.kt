/*
 * Copies an ARGB animator's current value into the end color of the douPlusRootView gradient on
 * each frame, keeping the start color at #26000000. Its body matches IndicatorArgbUpdater's; only
 * the redirect id differs.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorColorUpdater(animator: ValueAnimator, widget: AbsIndicatorAnimWidget) :
    ValueAnimator.AnimatorUpdateListener {
    private val animator: ValueAnimator
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                83663
            ).isSupported
        ) {
            return
        }
        // The animator must produce Int colors, for example through ofObject with ArgbEvaluator; a
        // Float animator would make this cast throw ClassCastException.
        val value = animator.animatedValue as Int
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"),
            value
        )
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
