/*
 * Fades the switch guide text by copying each animation frame's value onto its alpha, looking the
 * text view up inside the switch image on every frame.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import android.widget.TextView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView

class GuideTextAlphaUpdater(
    private val switchImage: GiftSwitchImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val switchGuideText = switchImage.findViewById<TextView>(R.id.switch_guide_text)
        switchGuideText.alpha = animation.animatedValue as Float
    }
}
