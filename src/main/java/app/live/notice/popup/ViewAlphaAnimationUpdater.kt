/*
 * Copies a Float animator's value into the alpha of the banner's anchor view on every frame.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class ViewAlphaAnimationUpdater(@JvmField val host: GiftNoticeBanner) :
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
        31828
      )
        .isSupported) return
    // The value must be a Float, as from ofFloat. A value of 0 makes the anchor fully transparent
    // and 1 makes it fully opaque.
    host.anchorView.alpha = animation.animatedValue as Float
    host.anchorView.requestLayout()
  }
}
