/*
 * Turns a captured Bitmap into raw pixels for a VideoFrameListener, cropping it first when a
 * rectangle smaller or larger than the container is given. Pixels always go through one ByteBuffer
 * held by this object and reused on every call, so a listener that keeps the buffer sees its
 * contents replaced by the next capture. usesPixelCopy decides whether crop coordinates are
 * halved, based on the player render view type and the API level.
 */
package app.gift.render

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.view.SurfaceView
import app.live.widget.VideoFrameListener
import app.logging.LogUtils
import java.nio.ByteBuffer

internal object CatchUtils {

    /**
     * Shared by both copy paths in catchBitmap; each call clears it, overwrites it and rewinds it.
     */
    private val sharedBuffer = ByteBuffer.allocate(36000000)

    /**
     * True only for a SurfaceView render view on API 24 or later, the level where PixelCopy
     * exists.
     */
    fun usesPixelCopy(): Boolean {
        return (StickerGiftUtils.getPlayerRenderView() is SurfaceView &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    }

    fun catchBitmap(bitmap: Bitmap?, catchCallback: VideoFrameListener, rect: Rect?) {
        // A null rect also lands here, because both safe calls yield null and compare equal, so
        // only a non-null rect with nonzero width and height gets past this check.
        if (bitmap == null ||
                rect?.right == rect?.left ||
                rect?.bottom == rect?.top) {
            catchCallback.onError(-1, "catch bitmap error, " +
                    "is surface?: ${StickerGiftUtils.getPlayerRenderView() is SurfaceView}")
            return
        }
        // Crop only when the rect's size differs from the container's; with a 1080x1920 container,
        // a 540x960 rect is cropped, while a 1080x1920 rect at any offset sends the whole bitmap.
        val isCreate = rect?.run {
            !(right - left == StickerGiftUtils.containerWidth
                    && bottom - top == StickerGiftUtils.containerHeight)
        } ?: false
        if (rect != null && isCreate) {
            try {
                // coordinates are halved on the PixelCopy path
                val cropBitmap = if (usesPixelCopy()) {
                    // Example: rect (100, 200, 640, 1160) crops from x 50, y 100, with a size of
                    // 270x480.
                    Bitmap.createBitmap(
                            bitmap,
                            rect.left / 2,
                            rect.top / 2,
                            (rect.right - rect.left) / 2,
                            (rect.bottom - rect.top) / 2
                    )
                } else {
                    Bitmap.createBitmap(
                            bitmap,
                            rect.left,
                            rect.top,
                            rect.right - rect.left,
                            rect.bottom - rect.top
                    )
                }
                // clear resets position and limit so the copy starts at index 0, and position(0)
                // afterwards lets the reader start at the first pixel.
                sharedBuffer.clear()
                cropBitmap.copyPixelsToBuffer(sharedBuffer)
                sharedBuffer.position(0)
                catchCallback.onFrame(sharedBuffer, cropBitmap.width, cropBitmap.height)
                // Both bitmaps are recycled only after onFrame returns; the listener receives only
                // the buffer.
                cropBitmap.recycle()
                bitmap.recycle()
            } catch (e: Exception) {
                // On failure the error is logged and reported to the listener.
                LogUtils.error("BEFGiftView", "catch bitmap error: ${e.message}")
                catchCallback.onError(-1, "catch bitmap error: ${e.message}")
            }
            // Returning here keeps a failed crop from falling through to the uncropped copy below.
            return
        }
        // Reached when the rect matches the container size, and the full bitmap is sent as
        // captured.
        sharedBuffer.clear()
        bitmap.copyPixelsToBuffer(sharedBuffer)
        sharedBuffer.position(0)
        catchCallback.onFrame(sharedBuffer, bitmap.width, bitmap.height)
        bitmap.recycle()
    }
}
