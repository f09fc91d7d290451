package app.live.gift.panel

import android.view.View
import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel

/**
 * Resizes the left logo to the loaded image's aspect ratio and shows it;
 * hides it when loading fails.
 */
class ImageLoadCallback(
    private val host: GiftSendViewHolder,
) : ImageLoader2.ImageLoadListener {

    /**
     * Keeps the layout height and scales the width to the image's aspect ratio; for example, a
     * 200x100 image at a height of 30 gives a width of 60.
     */
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isCached: Boolean) {
        val param = host.leftIcon?.layoutParams
        if (param != null) {
            // A zero height gives an infinite or NaN ratio, since nothing here checks for it.
            val aspect = width.toFloat() / height.toFloat()
            param.width = (param.height * aspect).toInt()
        }
        host.leftIcon?.layoutParams = param
        host.leftIcon?.visibility = View.VISIBLE
    }

    /**
     * Failure hides the logo rather than leaving an empty placeholder.
     */
    override fun onLoadFailed(imageModel: ImageModel, exception: Exception) {
        host.leftIcon?.visibility = View.GONE
    }

    override fun onLoadStart(imageModel: ImageModel) {}
}
