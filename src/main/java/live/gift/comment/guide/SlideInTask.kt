/*
 * A Runnable that showGuide posts with a 100 ms delay; when it runs, it starts the slide-in and
 * the auto-hide timer through CommentGiftGuideView.slideIn.
 */
package live.gift.comment.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SlideInTask(
  guideView: CommentGiftGuideView
) : Runnable {

  private val owner = guideView

  override fun run() {
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 61764)
      if (isSupport.isSupported) {
        return
      }
    }
    CommentGiftGuideView.slideIn(owner)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
