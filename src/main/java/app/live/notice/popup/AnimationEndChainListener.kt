/*
 * Runs when a banner animation ends. It clears the host's current animator and, if messages are
 * queued, removes the first one and shows it, so queued notices play one at a time in arrival
 * order.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class AnimationEndChainListener(
  @JvmField val host: GiftNoticeBanner,
  @JvmField val showAnimator: AnimatorSet,
  @JvmField val hideAnimator: AnimatorSet
) : AnimatorListenerAdapter() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationEnd(animation: Animator) {
    // When PatchProxy reports the call as supported, a Robust patch has handled it and the body
    // below is skipped.
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          animation
        ),
        this,
        changeQuickRedirect,
        false,
        31821
      )
        .isSupported) return
    // Cleared before dequeuing, so showMessage is called with no current animator set.
    host.currentAnimator = null
    if (host.pendingMessages.isNotEmpty()) {
      host.showMessage(host.pendingMessages.removeAt(0))
    }
  }
}
