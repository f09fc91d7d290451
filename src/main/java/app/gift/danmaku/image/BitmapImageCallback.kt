/*
 * Image-load callback that turns a loaded bitmap into either a processed or a circle-cropped copy,
 * shows it in the optional image view, and redraws the danmaku view.
 */
package app.gift.danmaku.image

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader

internal class BitmapImageCallback(
    private val danmakuView: GiftDanmakuItemView, private val isCircle: Boolean,
    private val imageView: ImageView?
) : ImageLoader.LoadCallback {

    override fun onSuccess(bmp: Bitmap?) {
        if (bmp == null) {
            return
        }

        // Only a live, non-circle bitmap goes through process; every other bitmap goes to
        // circleCrop.
        val b: Bitmap? = if (!isCircle && !bmp.isRecycled)
            BitmapProcessor.process(bmp)
        else
            BitmapProcessor.circleCrop(bmp)
        if (b == null || b.isRecycled) {
            return
        }
        imageView?.setImageBitmap(b)
        danmakuView.invalidate()
    }

    /**
     * A failed load is ignored, so the image view keeps its current content.
     */
    override fun onFailure(t: ImageLoader.LoadResult?) {
    }
}
