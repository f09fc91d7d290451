/*
 * Animates the switch image's width while shifting x so its right edge stays at startX plus 68 dp;
 * a 40 dp width puts x at startX + 28 dp.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import app.common.util.dpToPxInt
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView

class SwitchImageWidthUpdater(
    private val switchImage: GiftSwitchImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = switchImage.layoutParams
        layoutParams.width = animation.animatedValue as Int
        switchImage.x = (switchImage.startX + 68.dpToPxInt() - (animation.animatedValue as Int)).toFloat()
        switchImage.requestLayout()
    }
}
