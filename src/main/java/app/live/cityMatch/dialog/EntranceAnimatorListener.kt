/*
 * When the first entrance animation ends, plays nine animators from CityMatchAnimController
 * together. Each takes the entering flag except two: the size animator, which grows from 40dp to
 * 72dp, and the tips translation. Once the set ends, the anchor avatar background and shadow are
 * hidden and animating is cleared.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import app.common.util.ScreenUtils2

internal class EntranceAnimatorListener(
  private val presenter: CityMatchAnimController,
  private val entering: Boolean
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    val animators = mutableListOf<Animator>()
    val start = ScreenUtils2.dpToPx(40f)
    val end = ScreenUtils2.dpToPx(72f)
    animators += presenter.createSizeAnimator(start, end)
    animators += presenter.createImageScaleAnimator(entering)
    animators += presenter.createAvatarTransitionAnimator(entering)
    animators += presenter.createGoButtonAlphaAnimator(entering)
    animators += presenter.createMapScaleAnimator(entering)
    animators += presenter.createUserAvatarAnimator(entering)
    animators += presenter.createUsersContainerAnimator(entering)
    animators += presenter.createTipsAlphaAnimator(entering)
    animators += presenter.createTipsTranslateAnimator()
    // Setting duration on the set gives all nine animators the same 300 ms, started together after
    // a 500 ms delay.
    val set = AnimatorSet().apply {
      duration = 300
      startDelay = 500
      playTogether(animators)
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          super.onAnimationEnd(animation)
          CityMatchAnimController.hide(presenter, presenter.anchorAvatarBg)
          CityMatchAnimController.hide(presenter, presenter.anchorShadow)
          presenter.animating = false
        }
      })
    }
    set.start()
    // Called as soon as the set starts rather than when it ends, so the callback fires about 800
    // ms before the animation finishes.
    presenter.matchCallback?.onMatchShown()
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
  }
}
