/*
 * Fades the empty icon with each frame's alpha; the panel view follows at 60% of that alpha, but
 * only while the current tab index is 5, and is otherwise left as it is.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import app.gift.helper.getCurrentTabIndex
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalWidget

/**
 * Alpha updater for empty icon and panel view in LiveGiftListVerticalWidget.
 */
class WidgetAlphaUpdater(
    private val widget: LiveGiftListVerticalWidget,
    page: GiftPage,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        widget.emptyIcon?.alpha = alpha
        if (getCurrentTabIndex() == 5) {
            // At an animated alpha of 0.5 the panel gets 0.3.
            widget.panelView?.alpha = alpha * 0.6f
        }
    }
}
