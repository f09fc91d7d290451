/*
 * Hands a captured bitmap to CatchUtils for cropping to rect, then recycles it, including after
 * the error path.
 */
package app.gift.render

import android.graphics.Bitmap
import android.graphics.Rect
import app.live.widget.VideoFrameListener

class CatchRectCallback(val callback: VideoFrameListener, val rect: Rect): (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        CatchUtils.catchBitmap(bitmap, callback, rect)
        bitmap?.recycle()
    }
}
