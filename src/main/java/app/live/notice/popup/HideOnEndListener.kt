/*
 * Hides the banner container once its animation finishes.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener(@JvmField val host: GiftNoticeBanner) :
  AnimatorListenerAdapter() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationEnd(animation: Animator) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          animation
        ),
        this,
        changeQuickRedirect,
        false,
        31829
      )
        .isSupported) return
    // GONE removes the container from layout. GiftIconShowListener sets it back to VISIBLE at the
    // start of the next show animation.
    host.container.visibility = View.GONE
  }
}
