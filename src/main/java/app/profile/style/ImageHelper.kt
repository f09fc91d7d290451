/*
 * Defers loading an image until the view's next message-queue turn; a null view is ignored.
 */
package app.profile.style

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView

/**
 * 图片加载辅助
 */
object ImageHelper {

    fun loadImage(view: HSImageView?, imageModel: ImageModel?) {
        view?.post(ImageLoadTask(view, imageModel))
    }
}
