/*
 * Scales the left logo's width to the loaded image's aspect ratio, using flipCorner as the target
 * height; failed loads leave the logo unchanged.
 */
package app.live.gift.panel

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel

class ImageWidthLoadCallback(
    private val host: GiftSendViewHolder,
) : ImageLoader2.ImageLoadListener {

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isCached: Boolean) {
        // Guards the division by height, and a zero-sized image leaves the logo untouched.
        if (width != 0 && height != 0) {
            val param = host.leftLogo?.layoutParams
            if (param != null) {
                param.width = (host.flipCorner / height * width).toInt()
            }
            host.leftLogo?.layoutParams = param
        }
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {}

    override fun onLoadStart(imageModel: ImageModel) {}
}
