/*
 * Sets the translationY of _matchedAnchorCursor to each animated Float; a non-Float animator
 * throws on the cast.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator

internal class TranslateYUpdateListener(
  private val presenter: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    presenter._matchedAnchorCursor.translationY = value
  }
}
