/*
 * Receives the single tick of slideIn's 5-second timer on the main thread and hides the guide
 * through dismissFromTimer. The tick value is ignored, and the end type time_up appears as
 * end_type in the gift_guide_end event.
 */
package live.gift.comment.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class TimeUpConsumer(owner: CommentGiftGuideView) : Consumer<Long> {

  private val owner = owner

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(t: Long) {
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(
        arrayOf(java.lang.Long.valueOf(t)),
        this,
        changeQuickRedirect,
        false,
        61765
      )
      if (isSupport.isSupported) {
        return
      }
    }
    CommentGiftGuideView.dismissFromTimer(owner, "time_up")
  }
}
