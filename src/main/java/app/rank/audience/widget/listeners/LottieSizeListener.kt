/*
 * Sizes a LottieAnimationView to the indicator's online-info root view as its animation starts,
 * then makes it visible. The view therefore covers the same area as that root.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * [view] 接收的播放动画的 LottieAnimationView
 * [widget] 指示条 Widget
 */
class LottieSizeListener(private val view: LottieAnimationView, private val widget: AbsIndicatorAnimWidget) :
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
                83704
            ).isSupported
        ) {
            return
        }
        // The existing params are changed and assigned back, which makes the view lay out again. A
        // 300 by 40 root gives a 300 by 40 view, and a null root gives 0 by 0.
        view.layoutParams = view.layoutParams.apply {
            width = (widget.onlineInfoRootView)?.width ?: 0
            height = (widget.onlineInfoRootView)?.height ?: 0
        }
        // Visibility is set only after the size, so the view never shows at its old size.
        view.visibility = View.VISIBLE
    }

    /**
     * Forwards with isReverse false, so both start callbacks resize the view the same way.
     */
    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }
}
