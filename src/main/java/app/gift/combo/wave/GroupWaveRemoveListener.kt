/*
 * Removes the target view from its GroupWaveAnimationView when the animation it listens to ends.
 * Android also calls onAnimationEnd after a cancel, so the view is removed either way.
 */
package app.gift.combo.wave

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.GroupWaveAnimationView

/**
 * 波浪动画移除监听器
 */
internal class GroupWaveRemoveListener(
        private val waveView: GroupWaveAnimationView,
        private val targetView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        waveView.removeView(targetView)
    }
}
