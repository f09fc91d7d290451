/*
 * At the start of the show animation, it makes the banner container visible, positions the arrow
 * after the title with a margin, and reports that the gift icon was shown.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.common.utility.UIUtils

class GiftIconShowListener(@JvmField val host: GiftNoticeBanner) :
  AnimatorListenerAdapter() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationStart(animation: Animator) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          animation
        ),
        this,
        changeQuickRedirect,
        false,
        31823
      )
        .isSupported) return
    // This is set at start rather than end, so the container is visible while the animation plays.
    host.container.visibility = View.VISIBLE
    // Before layout the title has no width yet, so estimate it from its text length.
    val titleWidth =
      if (host.titleView.width > 0) host.titleView.width
      else
        ScreenUtils2.dpToPxInt(12f) *
          host.titleView.text.length
    // The first margin is 38dp plus the title width. For a five-character title not yet laid out,
    // that is 38dp + 60dp. The second margin is 7dp and the last two are 0.
    UIUtils.updateLayoutMargin(
      host.arrowView,
      ScreenUtils2.dpToPxInt(38f) + titleWidth,
      ScreenUtils2.dpToPxInt(7f),
      0,
      0
    )
    host.reportGiftIconShow()
  }
}
