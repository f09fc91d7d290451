/*
 * Makes the award detail button's final state depend on the animation ending, so the button stays
 * on screen for the whole animation.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget

/**
 * Hides the award detail button when the animation ends.
 */
class DetailHideAnimatorListener(
    private val widget: LiveGiftTopDetailWidget,
    params: ViewGroup.LayoutParams,
    startWidth: Int,
    endWidth: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE also removes the button from layout and frees its space.
        widget.mAwardDetailBtn.visibility = View.GONE
    }
}
