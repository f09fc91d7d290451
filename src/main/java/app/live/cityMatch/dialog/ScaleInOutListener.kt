/*
 * Handles the matched anchor cursor's scale animation. When entering, it shows the cursor at scale
 * 0 before the first frame so it grows from nothing; when leaving, it hides the cursor once the
 * animation ends.
 */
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
      presenter.hide(presenter._matchedAnchorCursor)
    }
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    if (entering) {
      presenter.show(presenter._matchedAnchorCursor)
      presenter._matchedAnchorCursor.scaleX = 0f
      presenter._matchedAnchorCursor.scaleY = 0f
    }
  }
}
