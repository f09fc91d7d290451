package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF

/**
 * A [ValueAnimator.AnimatorUpdateListener] that updates the vertical bounds of the animation target
 * around the animated point and redraws its view.
 */
internal class BoundsUpdateListener(
    private val target: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
      private const val HALF_SIZE = 300F
    }

    /**
     * Only top and bottom change, so the horizontal extent set elsewhere is kept.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
      val point = animator.animatedValue as PointF
      target.bounds.apply {
        // The bounds span 600 px centered on the animated y, e.g. y 1000 gives 700 to 1300.
        top = point.y - HALF_SIZE
        bottom = point.y + HALF_SIZE
      }
      target.view.invalidate()
    }

}
