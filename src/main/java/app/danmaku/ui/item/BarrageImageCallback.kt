/*
 * Puts a loaded avatar bitmap into a comment barrage's icon and then reloads the barrage so it
 * picks up the new image.
 */
package app.danmaku.ui.item

import android.graphics.Bitmap
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader.LoadResult
import app.live.image.ImageLoader.LoadCallback
import barrage.render.ViewBarrage

class BarrageImageCallback(
  private val imageView: CommentBarrageViews,
  private val holder: ViewBarrage,
) : LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        // A missing or recycled bitmap is checked both before and after BitmapProcessor, and
        // either case leaves the icon unchanged.
        if (bitmap == null || bitmap.isRecycled) return
        val bitmap = BitmapProcessor.process(bitmap)
        if (bitmap == null || bitmap.isRecycled) return

        imageView.icon.setImageBitmap(bitmap)
        holder.reload()
    }

    override fun onFailure(result: LoadResult?) {
    }

}
