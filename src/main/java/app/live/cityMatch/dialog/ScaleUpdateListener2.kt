/*
 * Applies each animated Float to both scale axes of _matchedAnchorCursor; the animator must give
 * Float values or the cast throws.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator

internal class ScaleUpdateListener2(
  private val presenter: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    presenter._matchedAnchorCursor.scaleX = value
    presenter._matchedAnchorCursor.scaleY = value
  }
}
