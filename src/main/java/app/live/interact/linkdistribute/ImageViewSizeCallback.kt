/*
 * Sizes an image view from the loaded image. Once the image loads, the width is fixed at 30dp and
 * the height is scaled by the image's aspect ratio. The start and failure callbacks do nothing.
 */
package app.live.interact.linkdistribute

import android.widget.ImageView
import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ResUtil
import app.common.util.ImageLoader2.ImageLoadListener

/**
 * 通过图片的宽高比来设置imageView的大小
 */
class ImageViewSizeCallback(private val imageView: ImageView) :
    ImageLoadListener {

    override fun onLoadStart(imageModel: ImageModel?) {
        // no-op
    }

    override fun onLoadFailed(imageModel: ImageModel?, exception: Exception?) {
        // no-op
    }

    override fun onLoadSuccess(
        imageModel: ImageModel?,
        width: Int,
        height: Int,
        isDrawable: Boolean
    ) {
        val layoutParams = imageView.getLayoutParams()
        val toWidth = ResUtil.dpToPxInt(30f)
        // For example, at 3x density toWidth is 90px, and a 60x40 image gives 40*90/60 = 60px
        // height.
        val toHeight = height * toWidth / width
        layoutParams.width = toWidth
        layoutParams.height = toHeight
        imageView.setLayoutParams(layoutParams)
    }
}
