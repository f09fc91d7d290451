/*
 * Updates a settling particle's icon view on each frame, moving it to the animator's PointF value,
 * scaling it by iconScale during the first 250 ms and fading it with iconAlpha between 1500 and
 * 2000 ms.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF

class IconSettleUpdateListener(
    private val target: FlyingIconLayout.Particle
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val iconView = target.iconView ?: return
        if (animation?.currentPlayTime in 0..250L) {
            target.iconProgress =
                (animation?.getAnimatedValue("iconScale") as? Float) ?: target.iconProgress
        }

        if (animation?.currentPlayTime in 1500..2000L) {
            iconView.alpha = ((animation?.getAnimatedValue("iconAlpha") as? Int)
                ?: (iconView.alpha * 255).toInt()) / 255f
        }

        val point = animation!!.animatedValue as PointF
        // Centers the icon on the point by offsetting half the style width and height.
        iconView.translationX = point.x - target.styleInfo.width * 0.5f
        iconView.translationY = point.y - target.styleInfo.height * 0.5f
        iconView.scaleX = target.iconProgress
        iconView.scaleY = target.iconProgress

    }
}
