/*
 * Hides the matched anchor cursor and the user sex icon when the reset animation starts. When it
 * ends, reports onMatchHidden, resets the icon's translation and hides the anchor avatar.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ResetAnimatorListener(
  private val presenter: CityMatchAnimController
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    presenter.matchCallback?.onMatchHidden()
    presenter.resetUserSexIconTranslation()
    CityMatchAnimController.hide(presenter, presenter.anchorAvatar)
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    CityMatchAnimController.hide(presenter, presenter.matchedAnchorCursor)
    CityMatchAnimController.hide(presenter, presenter.userSexIcon)
  }
}
