package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ScaleInOutListener(
  private val presenter: CityMatchAnimController,
  private val entering: Boolean
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    if (!entering) {
      // Only the exit run hides the cursor, and only once the animation has finished, so it stays
      // visible while shrinking.
      CityMatchAnimController.hide(presenter, presenter.matchedAnchorCursor)
    }
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    if (entering) {
      CityMatchAnimController.show(presenter, presenter.matchedAnchorCursor)
      // Zeroing scale right after showing keeps the cursor from flashing at full size before the
      // first update.
      presenter.matchedAnchorCursor.scaleX = 0f
      presenter.matchedAnchorCursor.scaleY = 0f
    }
  }
}
