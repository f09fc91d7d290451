/*
 * Image-load listener that, on success, sets its view's height to the fixed secondary-icon
 * dimension and scales the width to keep the loaded image's aspect ratio.
 */
package app.live.fans.widget

import android.widget.ImageView
import app.common.util.ScreenUtils2
import app.common.util.ImageLoader2.ImageLoadListener
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R

class GuideIconCallback(val imageView: ImageView) : ImageLoadListener {

  override fun onLoadStart(model: ImageModel) {}

  override fun onLoadFailed(model: ImageModel, e: Exception) {}

  override fun onLoadSuccess(model: ImageModel, width: Int, height: Int, isAnimated: Boolean) {
    val layoutParams = imageView.layoutParams
    val h = ScreenUtils2.getDimensionInt(R.dimen.garvinia_common_guide_secondary_icon_width)
    layoutParams?.height = h
    // For example, h 40 with a 300x100 image gives a width of 40*300/100 = 120. Multiplying first
    // keeps integer precision.
    layoutParams?.width = h * width / height
    imageView.layoutParams = layoutParams
  }
}
