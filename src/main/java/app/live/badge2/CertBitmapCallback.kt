/*
 * Receives the result of a certificate image load. On success, if the presenter's image view is
 * still attached, it passes the bitmap to the presenter's callback, displays a copy of it and
 * reports the image as shown.
 */
package app.live.badge2

import android.graphics.Bitmap
import app.live.image.ImageLoader
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel

internal class CertBitmapCallback(
  private val presenter: CertImagePresenter,
  private val model: ImageModel
) : ImageLoader.LoadCallback {
  override fun onFailure(result: ImageLoader.LoadResult) {
    presenter.isShowing = false
    LogUtils.error("room_cert", "render cert UI failed：the image download fail")
  }

  override fun onSuccess(bitmap: Bitmap) {
    // Clearing the flag on both outcomes lets the next show call start a new load.
    presenter.isShowing = false
    if (bitmap.isRecycled) return
    if (presenter.imageView.parent != null) {
      presenter.callback.onImageReady(bitmap, presenter.imageView, model)
      presenter.imageView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))
      presenter.callback.onShow()
    }
  }
}
