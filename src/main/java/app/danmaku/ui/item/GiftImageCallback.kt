/*
 * Puts a processed gift bitmap into a gift barrage's icon when its load succeeds. It then calls
 * reload and lockBitmap on the holder, in that order, before the optional onLoaded hook.
 */
package app.danmaku.ui.item

import android.graphics.Bitmap
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader.LoadResult
import app.live.image.ImageLoader.LoadCallback
import barrage.render.ViewBarrage

class GiftImageCallback(
  private val giftViews: GiftViews,
  private val holder: ViewBarrage,
  private val onLoaded: (() -> Unit)?,
) : LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        val bitmap = BitmapProcessor.process(bitmap)
        if (bitmap == null || bitmap.isRecycled) return
        giftViews.icon.setImageBitmap(bitmap)
        holder.reload()
        holder.lockBitmap()
        // onLoaded runs only after a usable bitmap was set; on failure or a null bitmap it is
        // never called.
        onLoaded?.invoke()

    }


    override fun onFailure(result: LoadResult?) {}
}
