/*
 * Receives a POI icon load result and clears the presenter's isShowing flag either way. On success
 * it shows a copy of the bitmap in the image view if that view is attached, then notifies the
 * callback.
 */
package app.live.badge2

import android.graphics.Bitmap
import android.widget.ImageView
import app.live.image.ImageLoader

internal class PoiBitmapCallback(
  private val presenter: PoiLabelPresenter,
  private val imageView: ImageView?
) : ImageLoader.LoadCallback {
  override fun onFailure(result: ImageLoader.LoadResult) {
    presenter.isShowing = false
  }

  override fun onSuccess(bitmap: Bitmap) {
    presenter.isShowing = false
    if (bitmap.isRecycled) return
    if (imageView?.parent != null) {
      // it's safety with isRecycled check here
      imageView?.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))
      presenter.callback.onShow()
    }
  }
}
