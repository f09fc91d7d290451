/*
 * Runnable that, when run, moves the given VideoPlayerWidget's texture according to whether the
 * session's current screen orientation counts as a portrait layout for that widget.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerStartRunnable(val widget: VideoPlayerWidget) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49048).isSupported){
            return
        }
        // The orientation is read inside run, so a delayed run uses the value current at that
        // time.
        VideoPlayerWidget.updateTexturePositionFor(widget, VideoPlayerWidget.isPortraitLayoutOf(widget, widget.session.screenOrientation))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
