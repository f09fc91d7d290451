/*
 * Clips the title view with a rectangle whose left edge moves with a Float animator, revealing or
 * hiding its leading part.
 */
package app.live.notice.popup

import android.animation.ValueAnimator
import android.graphics.Rect

class TextClipUpdateListener(@JvmField val host: GiftNoticeBanner) :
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
        31825
      )
        .isSupported) return
    val value = animation.animatedValue as Float
    // The left edge is minus the value. At 0f the left is 0 and the whole title shows; at -25f the
    // left is 25, which hides the first 25 pixels. The size is read from the view each frame.
    host.titleView.clipBounds =
      Rect(-value.toInt(), 0, host.titleView.width, host.titleView.height)
    host.titleView.requestLayout()
  }
}
