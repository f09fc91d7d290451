/*
 * Image-load callback that scales the loaded gift bitmap to a 40dp square and sets it on the
 * owner's icon animation view; failures are ignored.
 */
package app.gift.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader.LoadCallback
import app.live.image.ImageLoader.LoadResult
import app.ui.util.DisplayUtils
import com.bytedance.android.live.gift.R

class GiftIconCallback(
    private val owner: GiftComboView
) : LoadCallback {

    override fun onFailure(result: LoadResult?) = Unit

    override fun onSuccess(bitmap: Bitmap?) {
        val size = DisplayUtils.dpToPx(owner.context, 40f).toInt()
        // Fall back to the default gift icon when nothing was loaded.
        val icon = if (bitmap == null) {
            val raw = BitmapFactory.decodeResource(
                owner.resources,
                R.drawable.garvinia_ic_default_gift
            )
            owner.scaleBitmap(raw, size, size)
        } else {
            // The processed bitmap is used when processing returns one; otherwise the original is
            // scaled.
            owner.scaleBitmap(BitmapProcessor.process(bitmap) ?: bitmap, size, size)
        }
        // A null or recycled scaled bitmap leaves the current icon untouched.
        if (icon == null || icon.isRecycled) return
        owner.giftIconAnimationView.setBitmap(icon)
    }
}
