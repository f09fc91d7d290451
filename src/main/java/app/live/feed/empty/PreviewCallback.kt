/*
 * Receives a bitmap from a player snapshot and stores it in the widget's data center under
 * data_save_back_record_preview_info, wrapped in a BitmapInfo with the media view's current size.
 */
package app.live.feed.empty

import android.graphics.Bitmap
import app.backtrack.BitmapInfo
import app.player.snapshot.BitmapCallback
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreviewCallback(val widget: VideoPlayerWidget) : BitmapCallback {
    override fun onBitmap(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 49049).isSupported){
            return
        }
        var info: BitmapInfo = BitmapInfo()
        // A null bitmap is stored as it is; width and height come from the media view, not from
        // the bitmap.
        info.bitmap = bitmap
        info.width = VideoPlayerWidget.getMediaView(widget).getWidth()
        info.height = VideoPlayerWidget.getMediaView(widget).getHeight()
        widget.dataCenter.put("data_save_back_record_preview_info",info)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
