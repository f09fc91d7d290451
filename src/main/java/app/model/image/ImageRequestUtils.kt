/*
 * Turns a possibly null image model into one Fresco image request, or gives null.
 */
package app.model.image

import app.common.util.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.facebook.imagepipeline.request.ImageRequest

object ImageRequestUtils {

    @JvmStatic
    fun createImageRequest(model: ImageModel?): ImageRequest? {
        if (model == null) {
            return null
        }
        // Only the first request that ImageLoader builds is kept; if it builds none, the result is
        // null.
        return ImageLoader.buildRequests(model, null, null).firstOrNull()
    }
}
