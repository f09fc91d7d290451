/*
 * Image-load listener for the holder's diamondLeftIcon. A loaded image makes the icon visible at
 * the image's aspect ratio, a failed load hides it with GONE, and a start does nothing.
 */
package gift.panel.item

import android.view.View
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ImageLoader2

class PropImageCallback(
    private val panel: GiftPanelItemViewHolder
) : ImageLoader2.ImageLoadListener {
    override fun onImageLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf(imageModel, e), this, changeQuickRedirect, false, 63707).isSupported) {
            return
        }
        panel.diamondLeftIcon.visibility = View.GONE
    }

    override fun onImageLoaded(
        imageModel: ImageModel,
        width: Int,
        height: Int,
        success: Boolean
    ) {
        if (PatchProxy.proxy(arrayOf(imageModel, width, height, (if (success) 1 else 0).toByte()), this, changeQuickRedirect, false, 63706).isSupported) {
            return
        }
        val params = panel.diamondLeftIcon.layoutParams
        // The layout height stays fixed and the width follows the image ratio: layout height 48
        // with a 60 by 30 image gives 48 * 2.0 = 96. The ratio is taken in floating point, so
        // images narrower than they are tall don't round to zero.
        params.width = (params.height * (width.toFloat() / height)).toInt()
        panel.diamondLeftIcon.layoutParams = params
        panel.diamondLeftIcon.visibility = View.VISIBLE
    }

    override fun onImageStarted(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf(imageModel), this, changeQuickRedirect, false, 63708).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
