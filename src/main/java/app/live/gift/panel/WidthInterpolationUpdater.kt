/*
 * Resizes the detail widget's container on each frame from the animator's float value, reassigning
 * the same layout params so the new width takes effect.
 */
package app.live.gift.panel

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget

/**
 * Sets the container width to endWidth + progress * (startWidth - endWidth).
 */
class WidthInterpolationUpdater(
    private val animator: ObjectAnimator,
    private val widget: LiveGiftTopDetailWidget,
    private val params: ViewGroup.LayoutParams,
    private val startWidth: Int,
    private val endWidth: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val progress = it.animatedValue as Float
        // Progress 1 gives startWidth and 0 gives endWidth, so going from 200 to 100 at 0.5 gives
        // 150.
        params.width = (progress * (startWidth - endWidth) + endWidth).toInt()
        widget.mContainer.layoutParams = params
    }
}
