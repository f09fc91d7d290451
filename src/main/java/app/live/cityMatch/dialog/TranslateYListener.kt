/*
 * Moves _matchedAnchorCursor vertically to each animated Float value, with the same body as
 * TranslateYUpdateListener.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator

internal class TranslateYListener(
  private val presenter: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    presenter._matchedAnchorCursor.translationY = value
  }
}
