/*
 * Image-load listener that resizes the holder's left logo to the loaded image's aspect ratio.
 * Failures and starts change nothing, leaving the logo at its previous width.
 */
package gift.panel.item

import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ImageLoader2

/**
 * 面板图片加载回调
 */
class PanelImageCallback(
    private val panel: GiftPanelItemViewHolder
) : ImageLoader2.ImageLoadListener {
    override fun onImageLoaded(
        imageModel: ImageModel,
        width: Int,
        height: Int,
        success: Boolean
    ) {
        if (PatchProxy.proxy(arrayOf(imageModel, width, height, (if (success) 1 else 0).toByte()), this, changeQuickRedirect, false, 63709).isSupported) {
            return
        }
        // A zero dimension skips resizing and avoids dividing by zero.
        if (width != 0 && height != 0) {
            val params = panel.leftLogoView.layoutParams
            // cornerRadius serves as the target height: with cornerRadius 32 and an image 40 wide
            // by 16 high, the width becomes 32 / 16 * 40 = 80.
            params.width = (panel.cornerRadius / height * width).toInt()
            panel.leftLogoView.layoutParams = params
        }
    }

    override fun onImageLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf(imageModel, e), this, changeQuickRedirect, false, 63710).isSupported) {
            return
        }
    }

    override fun onImageStarted(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf(imageModel), this, changeQuickRedirect, false, 63711).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
