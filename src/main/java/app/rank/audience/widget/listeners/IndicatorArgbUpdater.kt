/*
 * Feeds each frame of an ARGB color animator into the widget's douPlusRootView gradient. The start
 * color stays fixed at #26000000 and the end color takes the animated value. IndicatorAnimStarter
 * attaches it to colorAnimator during the collapse.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorArgbUpdater(animator: ValueAnimator, widget: AbsIndicatorAnimWidget) :
    ValueAnimator.AnimatorUpdateListener {
    private val animator: ValueAnimator
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                83693
            ).isSupported
        ) {
            return
        }
        // This reads the animator held at construction, not the callback argument. The cast to Int
        // holds only for an Int-valued animator such as ofObject with ArgbEvaluator; anything else
        // throws here.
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
