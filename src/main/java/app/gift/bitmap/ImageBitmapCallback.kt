/*
 * Image-load callback that circle-crops or processes the loaded bitmap, sets it on the optional
 * target view and redraws the owner; null results and failures leave the view unchanged.
 */
package app.gift.bitmap

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader.LoadCallback
import app.live.image.ImageLoader.LoadResult

class ImageBitmapCallback(
    private val owner: GiftComboView,
    private val rounded: Boolean,
    private val target: ImageView?
) : LoadCallback {

    override fun onFailure(result: LoadResult?) = Unit

    override fun onSuccess(bitmap: Bitmap?) {
        if (bitmap == null) return
        val output = if (rounded) BitmapProcessor.circleCrop(bitmap) else BitmapProcessor.process(bitmap)
        if (output == null || output.isRecycled) return
        target?.setImageBitmap(output)
        // Runs even when target is null.
        owner.invalidate()
    }
}
