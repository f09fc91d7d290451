/*
 * Brackets an animation on the switch image: at start it makes the button image visible but fully
 * transparent so alpha updates can fade it in, and at end it removes the guide text from layout.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView

class SwitchAnimatorListener(
    private val switchImage: GiftSwitchImageView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val switchGuideText = switchImage.findViewById<TextView>(R.id.switch_guide_text)
        switchGuideText.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        val switchButtonImage = switchImage.findViewById<HSImageView>(R.id.switch_button_image)
        switchButtonImage.visibility = View.VISIBLE
        val switchButtonImage1 = switchImage.findViewById<HSImageView>(R.id.switch_button_image)
        // Setting alpha to 0 before the first frame keeps the button from flashing at full
        // opacity.
        switchButtonImage1.alpha = 0f
    }
}
