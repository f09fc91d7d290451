/*
 * Listens for the end of the old prompt's exit animation and then removes that old view from the
 * widget's container. Nothing is removed if the widget's view is no longer valid or the container
 * is null, and a supporting Robust patch skips the body.
 */
package live.admin.prompt.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.admin.prompt.PromptDisplayWidget

internal class PromptRemoveListener(
  @JvmField val widget: PromptDisplayWidget,
  @JvmField val oldView: View
) : AnimatorListenerAdapter() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationEnd(animation: Animator) {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 34252) //android.animation.Animator.class
    if (patch.isSupported) {
      return
    } else {
      if (!widget.isViewValid) {
        return
      }
      widget.containerView?.removeView(oldView)
    }
  }
}
