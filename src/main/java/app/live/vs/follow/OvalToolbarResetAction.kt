/*
 * Function object that, when invoked with an Animator, sets the follow widget's content background
 * back to the default toolbar drawable. The animator itself is not read.
 */
package app.live.vs.follow

import android.animation.Animator
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OvalToolbarResetAction(private val widget: VSOvalFollowWidget) :
  (Animator) -> Unit {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(animator: Animator) {
    if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 53645).isSupported) {
      return
    }
    // This replaces any red or blue background that OvalFollowStateListener applied.
    widget.contentView.setBackgroundResource(R.drawable.garvinia_vs_toolbar_bg_default)
  }
}
