/*
 * Runnable that swaps the follow add icon for the progress indicator, the reverse of
 * FollowObserver.onError.
 */
package app.live.vs.follow

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowFollowProgressRunnable(private val widget: VSOvalFollowWidget) : Runnable {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun run() {
    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 53648).isSupported) {
      return
    }
    // GONE removes the icon from layout instead of only hiding it.
    widget.followAddIcon.visibility = View.GONE
    widget.followProgress.visibility = View.VISIBLE
  }
}
