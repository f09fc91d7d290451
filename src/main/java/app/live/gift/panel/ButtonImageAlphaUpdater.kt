/*
 * Fades the switch button image by copying each animation frame's value onto its alpha.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView

class ButtonImageAlphaUpdater(
    private val switchImage: GiftSwitchImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val switchButtonImage = switchImage.findViewById<HSImageView>(R.id.switch_button_image)
        // The cast throws unless the animator produces Float values, such as one built with
        // ofFloat.
        switchButtonImage.alpha = animation.animatedValue as Float
    }
}
