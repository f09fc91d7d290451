/*
 * Drives the banner container's width from an Int-valued ValueAnimator, writing each frame's value
 * into the container's layout params.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class ContainerWidthAnimationUpdater(@JvmField val host: GiftNoticeBanner) :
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
        31824
      )
        .isSupported) return
    // The cast needs an Int animator such as one from ofInt, since a Float animator throws
    // ClassCastException. Editing layoutParams alone does not trigger a new layout, which is why
    // requestLayout follows.
    host.container.layoutParams.width = animation.animatedValue as Int
    host.container.requestLayout()
  }
}
