/*
 * Sets the anchor view's alpha from a Float animator on each frame. It behaves the same as
 * ViewAlphaAnimationUpdater; only the number passed to PatchProxy differs.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

/** Applies the animated alpha to the anchor view. */
class ViewAlphaUpdateListener(@JvmField val host: GiftNoticeBanner) :
  ValueAnimator.AnimatorUpdateListener {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          animation
        ),
        this,
        changeQuickRedirect,
        false,
        31819
      )
        .isSupported) return
    // The cast throws ClassCastException if the animator produces anything other than Float
    // values, such as an Int animator.
    host.anchorView.alpha = animation.animatedValue as Float
    host.anchorView.requestLayout()
  }
}
