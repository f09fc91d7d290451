/*
 * Clips the subtitle view with a rectangle whose left edge follows a Float animator's value each
 * frame.
 */
package app.live.notice.popup

import android.animation.ValueAnimator
import android.graphics.Rect

class IconClipUpdateListener(@JvmField val host: GiftNoticeBanner) :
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
        31826
      )
        .isSupported) return
    val value = animation.animatedValue as Float
    // The left edge is the negated value. At 30f the left is -30, so the full width shows; at -40f
    // the left is 40, which hides the first 40 pixels. Width and height are re-read on every
    // frame.
    host.subtitleView.clipBounds =
      Rect(-value.toInt(), 0, host.subtitleView.width, host.subtitleView.height)
    host.subtitleView.requestLayout()
  }
}
