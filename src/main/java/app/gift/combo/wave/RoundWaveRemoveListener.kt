/*
 * Removes the target view from its RoundWaveAnimationView when the listened animation ends.
 * Because Android also reports end after cancel, a cancelled wave is removed too.
 */
package app.gift.combo.wave

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.RoundWaveAnimationView

/**
 * 波浪动画移除监听器
 */
internal class RoundWaveRemoveListener(
        private val waveView: RoundWaveAnimationView,
        private val targetView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        waveView.removeView(targetView)
    }
}
