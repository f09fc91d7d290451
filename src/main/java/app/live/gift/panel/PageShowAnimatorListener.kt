package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalWidget

/**
 * Animator listener that shows the empty icon and updates the panel visibility
 * for the page when the animation starts.
 */
class PageShowAnimatorListener(
    private val widget: LiveGiftListVerticalWidget,
    private val page: GiftPage,
) : AnimatorListenerAdapter() {

    /**
     * Shows the views when the animation starts, so a fade-in is visible from its first frame
     * rather than jumping in at the end.
     */
    override fun onAnimationStart(animation: Animator) {
        widget.emptyIcon?.visibility = View.VISIBLE
        widget.setPanelVisibility(View.VISIBLE, page.pageType)
    }
}
