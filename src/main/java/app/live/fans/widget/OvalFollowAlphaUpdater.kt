/*
 * Passes every animator frame to OvalFollowGuideManager.updateAlpha, as OvalFollowAlphaListener
 * does.
 */
package app.live.fans.widget

import android.animation.ValueAnimator

class OvalFollowAlphaUpdater(private val manager: OvalFollowGuideManager) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        manager.updateAlpha(animation)
    }

}
