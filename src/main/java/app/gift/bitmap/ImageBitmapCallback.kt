package app.gift.bitmap

import android.graphics.Bitmap
import android.widget.ImageView
import app.gift.processor.BitmapTranslateUtils
import app.live.image.LoadCallback
import app.live.image.LoadResult

class ImageBitmapCallback(
    private val owner: GiftComboView,
    private val rounded: Boolean,
    private val target: ImageView?
) : LoadCallback {

    override fun onFailure(result: LoadResult) = Unit

    /**
     * Rounded output uses the rounded copy, otherwise a safe copy; invalidate redraws the owner
     * after the image changes.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap == null) return
        val output = if (rounded) BitmapTranslateUtils.createRoundedBitmap(bitmap) else BitmapTranslateUtils.createBitmapSafely(bitmap)
        // Null or recycled copies are skipped, leaving the target image unchanged.
        if (output == null || output.isRecycled) return
        target?.setImageBitmap(output)
        owner.invalidate()
    }
}
