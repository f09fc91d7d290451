/*
 * Drives a particle's flight on each frame: the animator's main PointF value moves both views,
 * while named values, each read only inside its own play-time window, set the self view's scale
 * and both views' alpha and icon scale.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF

class IconFlyUpdateListener(
    private val target: FlyingIconLayout.Particle,
    private val startTime: Long,
    private val duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val iconView = target.iconView ?: return
        val selfView = target.selfView ?: return
        // Windows are checked in order, so where they overlap the later one wins; with startTime
        // 150, play time 180 takes selfScale over self1.
        if (animation?.currentPlayTime in 0..200L) {
            target.selfAlpha = (animation?.getAnimatedValue("self1") as? Float) ?: target.selfAlpha
        }

        if (animation?.currentPlayTime in 200..300L) {
            target.selfAlpha = (animation?.getAnimatedValue("self2") as? Float) ?: target.selfAlpha
        }

        if (animation?.currentPlayTime in startTime..startTime + 100L) {
            target.selfAlpha = (animation?.getAnimatedValue("selfScale") as? Float) ?: target.selfAlpha
        }

        if (animation?.currentPlayTime in startTime..startTime + 150L) {
            // Alpha values arrive as Ints from 0 to 255; a missing value keeps the view's current
            // alpha.
            selfView.alpha = ((animation?.getAnimatedValue("selfAlpha") as? Int)
                ?: (selfView.alpha * 255).toInt()) / 255f
        }

        if (animation?.currentPlayTime in startTime..startTime + 400L) {
            target.iconProgress = (animation?.getAnimatedValue("iconScale") as? Float) ?: target.iconProgress
        }

        if (animation?.currentPlayTime in startTime + 100L..startTime + 200L) {
            iconView.alpha = ((animation?.getAnimatedValue("iconAlpha") as? Int)
                ?: (iconView.alpha * 255).toInt()) / 255f
        }

        // This window starts at duration, not startTime, and ends at a fixed 2000 ms.
        if (animation?.currentPlayTime in duration..2000L) {
            iconView.alpha = ((animation?.getAnimatedValue("iconAlpha2") as? Int)
                ?: (iconView.alpha * 255).toInt()) / 255f
        }

        val point = animation!!.animatedValue as PointF
        // Subtracting half the style size centers the view on the point: x 300 with width 40 gives
        // translationX 280.
        selfView.translationX = point.x - target.styleInfo.width * 0.5f
        selfView.translationY = point.y - target.styleInfo.height * 0.5f
        selfView.scaleX = target.selfAlpha
        selfView.scaleY = target.selfAlpha

        iconView.translationX = point.x - target.styleInfo.width * 0.5f
        iconView.translationY = point.y - target.styleInfo.height * 0.5f
        iconView.scaleX = target.iconProgress
        iconView.scaleY = target.iconProgress

    }
}
