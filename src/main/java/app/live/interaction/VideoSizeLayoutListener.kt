package app.live.interaction

import android.view.ViewTreeObserver
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stores the player height and the render view's top position in the data center
 * after the render view has been laid out, unless picture mode is on.
 */
class VideoSizeLayoutListener(@JvmField val widget: LivePlayerWidget) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42420).isSupported) {
            return
        }
        val dataCenter = widget.dataCenter
        // In picture mode the listener stays registered, so it runs again on the next layout pass.
        if (dataCenter?.get("DATA_PICTURE_MODE", false) == true) {
            return
        }
        // Removing the listener here makes the size get recorded once per registration, not on
        // every layout.
        widget.requirePlayerView().renderView.getSelfView().getViewTreeObserver()
            .removeGlobalOnLayoutListener(this)
        val dc = widget.dataCenter
        if (dc != null) {
            val videoHeight = widget.requirePlayerView().getHeight()
            val top = widget.requirePlayerView().renderView.getSelfView().getY().toInt()
            // The pair holds the player view height first and the render view's top position, in
            // whole pixels, second.
            dc.put("data_video_size", Pair(videoHeight, top))
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
