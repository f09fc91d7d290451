/*
 * Receives fans background changes from VSFansWidget and recolors the oval follow widget's content
 * view, but only while the new bottom profile gate is enabled.
 */
package app.live.vs.follow

import app.live.fans.widget.NewBottomProfileGate
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class OvalFollowStateListener(private val widget: VSOvalFollowWidget) :
  VSFansWidget.FansBackgroundListener {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onFansBackgroundChanged(backgroundType: Int) {
    if (PatchProxy.proxy(arrayOf(backgroundType), this, changeQuickRedirect, false, 53643).isSupported) {
      return
    }
    // With the gate off, the current background is left as it is.
    if (!NewBottomProfileGate.isNewBottomProfileEnabled()) {
      return
    }
    // Type 1 selects the blue drawable. Every other value, including the 0 sent by
    // FansWidgetUpdateTask, selects red.
    if (backgroundType != 1) {
      widget.contentView .setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_red)
    } else {
      widget.contentView.setBackgroundResource(R.drawable.garvinia_bg_vs_live_oval_follow_blue)
    }
  }
}
