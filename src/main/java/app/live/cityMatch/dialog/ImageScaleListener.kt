/*
 * Shows the user sex icon when its scale animation starts and hides it at the end only when
 * leaving; when entering, the icon stays visible.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ImageScaleListener(
  private val presenter: CityMatchAnimController,
  private val entering: Boolean
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    if (!entering) {
      presenter.hide(presenter._userSexIcon)
    }
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    presenter.show(presenter._userSexIcon)
  }
}
