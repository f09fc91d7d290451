/*
 * Animator listener that clears the widget's container views when the hide animation it is
 * attached to ends, unless a Robust patch handles the call first.
 */
package live.admin.prompt.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.admin.prompt.PromptDisplayWidget
import com.meituan.robust.PatchProxy

internal class PromptHideListener(@JvmField val widget: PromptDisplayWidget) :
  AnimatorListenerAdapter() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationEnd(animation: Animator) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(animation),
        this,
        changeQuickRedirect,
        false,
        34249
      ).isSupported
    ) {
      return
    } else {
      widget.clearContainerViews()
    }
  }
}
