/*
 * Runnable that loads an image model into a view and, once the load succeeds, resets the view's
 * layout width from the reported image width.
 */
package app.profile.style

import app.common.image.ImageLoader
import app.common.util.ImageLoader2
import app.common.util.dpToPxInt
import app.common.util.setLayoutWidth
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView

/**
 * 图片加载任务
 */
class ImageLoadTask(
    private val view: HSImageView?,
    private val model: ImageModel?
) : Runnable {

    override fun run() {
        ImageLoader.showModelWithListener(view, model, object : ImageLoader2.ImageLoadListener {
            override fun onLoadStart(imageModel: ImageModel?) {}
            override fun onLoadFailed(model: ImageModel?, e: Exception?) {}
            override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int, isAnimated: Boolean) {
                // A reported width of zero or less leaves the view's size unchanged.
                if (width > 0) {
                    // The width is divided by three and the result is treated as dp. For example,
                    // a width of 300 gives 100dp, which is set as the view's layout width in
                    // pixels.
                    val maxPx = (width / 3).dpToPxInt()
                    view?.setLayoutWidth(maxPx)
                }
            }
        })
    }
}
