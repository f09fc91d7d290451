/*
 * Displays a certificate image in a container supplied by the Callback. show sizes a lazily built
 * ImageView from the model's dp dimensions, makes the container visible and asks ImageLoader for
 * the bitmap through a CertBitmapCallback holding this presenter and the model. isShowing turns
 * repeated show calls into no-ops until hide or reset clears it. hide blanks the image, puts the
 * view back into the container and hides the container; reset empties the container and forwards
 * to the callback's hide.
 */
package app.live.badge2

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.ServiceLocator
import app.live.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import app.common.util.dpToPx

internal class CertImagePresenter(internal val callback: Callback) : ViewPresenter<ImageModel>() {
  /** Over a container only (UserInfoMiddleElement): the other callbacks do nothing. */
  constructor(container: () -> ViewGroup?) : this(object : Callback {
    override fun getContainer(): ViewGroup? = container()
    override fun onShow() {}
    override fun hide() {}
    override fun reset() {}
    override fun onImageReady(bitmap: Bitmap, imageView: ImageView, model: ImageModel) {}
  })

  internal var isShowing = false

  interface Callback {
    fun getContainer(): ViewGroup?
    fun onShow()
    fun hide()
    fun reset()
    fun onImageReady(bitmap: Bitmap, imageView: ImageView, model: ImageModel)
  }

  /**
   * getContainer() must be non-null on first access or the !! throws; after that the same view is
   * reused.
   */
  internal val imageView: ImageView by lazy {
    callback.getContainer()!!.let {
      ImageView(it.context)
    }
  }

  override fun show(data: ImageModel) {
    // 未显示 image 时才去更新 image
    if (isShowing) return
    callback.getContainer()?.let {
      isShowing = true

      // Non-positive sizes fall back to 64 by 12 dp; e.g. width 0 and height 20 gives 64 by 20 dp
      // before pixel conversion.
      imageView.layoutParams = FrameLayout.LayoutParams(
        data.width.let { if (it <= 0) 64 else it }.dpToPx().toInt(),
        data.height.let { if (it <= 0) 12 else it }.dpToPx().toInt()
      )
      it.visibility = View.VISIBLE
      ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(
        data,
        CertBitmapCallback(this, data),
      )
    }
  }

  override fun hide() {
    callback.getContainer()?.let {
      callback.reset()
      it.visibility = View.GONE
      // The view is detached first because addView fails for a view that already has a parent.
      imageView.setImageBitmap(null)
      (imageView.parent as? ViewGroup)?.removeView(imageView)
      it.addView(imageView)
      isShowing = false
    }
  }

  override fun reset() {
    isShowing = false
    callback.getContainer()?.let {
      it.removeAllViews()
      it.visibility = View.GONE
    }
    callback.hide()
  }
}
