/*
 * Animator update listener that forwards each frame to the oval follow guide manager's alpha
 * update.
 */
package app.live.fans.widget

import android.animation.ValueAnimator

class OvalFollowAlphaListener(private val manager: OvalFollowGuideManager) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        manager.updateAlpha(animation)
    }
}
