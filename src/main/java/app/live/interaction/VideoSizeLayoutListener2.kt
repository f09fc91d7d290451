/*
 * Once the player has been laid out, records the player view's height and the render view's y
 * position into the data center under "data_video_size". It then unregisters itself, unless
 * picture mode is active.
 */
package app.live.interaction

import android.view.ViewTreeObserver
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

class VideoSizeLayoutListener2(val widget: VSPlayerWidget) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val dataCenter = widget.dataCenter
        // In picture mode, this returns before removing the listener, so it runs again on every
        // later layout pass.
        if (dataCenter?.get("DATA_PICTURE_MODE", false) == true) {
            return
        }
        val selfView = widget.playerView.renderView.selfView
        selfView.viewTreeObserver.removeGlobalOnLayoutListener(this)
        val dataCenter2 = widget.dataCenter ?: return
        val pair = Pair(
            Integer.valueOf(widget.playerView.height),
            Integer.valueOf(widget.playerView.renderView.selfView.y.toInt())
        )
        dataCenter2.put("data_video_size", pair)
    }
}
