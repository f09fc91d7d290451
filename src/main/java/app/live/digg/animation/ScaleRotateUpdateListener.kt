/*
 * Applies named animated values from a ValueAnimator to a flying icon on every frame. Scale is
 * always applied, rotation only in the first 400 ms of play time and alpha only from 400 to 650
 * ms, and each frame is counted in an IntRef.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class ScaleRotateUpdateListener(
    val icon: FlyingIconLayout2.FlyingIcon,
    val frameCounter: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // A missing or non-Float "scale" value leaves the current scale in place.
        icon.setScale(animator.getAnimatedValue("scale") as? Float ?: icon.currentScale)
        animator.currentPlayTime?.let { playTime ->
            if (playTime in 0L..400L) {
                icon.currentRotation = animator.getAnimatedValue("rotate") as? Float ?: icon.currentRotation
                icon.view?.rotation = icon.currentRotation
            }
        }
        animator.currentPlayTime?.let { playTime ->
            if (playTime in 400L..650L) {
                icon.alpha = animator.getAnimatedValue("alpha") as? Int ?: icon.alpha
                icon.view?.alpha = icon.alpha / 255f
            }
        }
        // The count lives in a Ref box, so any code holding the same box can read it after the
        // run.
        frameCounter.element++
    }
}
