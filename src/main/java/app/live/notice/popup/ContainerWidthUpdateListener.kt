/*
 * Animates the banner container's width each frame, copying the animator's Int value into its
 * layout params.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class ContainerWidthUpdateListener(@JvmField val host: GiftNoticeBanner) :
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
        31820
      )
        .isSupported) return
    // The animated value must be an Int, as from ofInt. Writing the width in place does not
    // relayout the view, so requestLayout is called next to apply it.
    host.container.layoutParams.width = animation.animatedValue as Int
    host.container.requestLayout()
  }
}
