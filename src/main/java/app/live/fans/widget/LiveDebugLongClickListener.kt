/*
 * Long-press handler that opens the project-mode live debug dialog, but only when the widget's
 * context is an Activity.
 */
package app.live.fans.widget

import android.app.Activity
import android.view.View
import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService

class LiveDebugLongClickListener(
  val widget: NewAnimOvalFollowWidget
) : View.OnLongClickListener {
  override fun onLongClick(view: View?): Boolean {
    val context = widget.context
    val activity = context as? Activity
    if (activity != null) {
      val liveDebugService =
        ServiceLocator.getService(ILiveSdkProjectModeService::class.java)
      liveDebugService?.showLiveDebugDialog(activity)
    }

    // Always consumes the long press, even when no dialog was shown because the context is not an
    // Activity or the service is missing.
    return true
  }
}
