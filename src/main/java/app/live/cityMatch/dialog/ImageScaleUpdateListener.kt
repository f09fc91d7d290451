/*
 * Copies each animated Float onto both scale axes of _userSexIcon and skips a null icon; a
 * non-Float animator throws on the cast.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator

internal class ImageScaleUpdateListener(
  private val presenter: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    presenter._userSexIcon?.scaleX = value
    presenter._userSexIcon?.scaleY = value
  }
}
