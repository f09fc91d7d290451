/*
 * Update listener for an Int-valued ValueAnimator. It sets the follow widget's content height to
 * the animated value and fades the head views as the animation progresses.
 */
package app.live.vs.follow

import android.animation.ValueAnimator
import app.common.util.setLayoutHeight
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OvalFollowAlphaUpdater(private val widget: VSOvalFollowWidget) :
  ValueAnimator.AnimatorUpdateListener {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onAnimationUpdate(animator: ValueAnimator) {
    if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 53644).isSupported) {
      return
    }
    (animator.animatedValue as? Int)?.let { height ->
      widget.contentView?.setLayoutHeight(height)
      // Alpha runs opposite to progress: at fraction 0.25 the head views are at alpha 0.75, and at
      // the end they are transparent.
      val alpha = 1 - animator.animatedFraction
      // headView may be null and is then skipped, while headBackView is always set.
      widget.headView?.alpha = alpha
      widget.headBackView.alpha = alpha
    }
  }
}
