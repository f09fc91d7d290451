/*
 * Returns the first URL of an image model, or null when the model is null or has no URLs.
 */
package app.live.explore.lynx

import com.bytedance.android.live.base.model.ImageModel

object ImageModelUtils {
    @JvmStatic
    fun getFirstImageUrl(imageModel: ImageModel?): String? {
        if (imageModel?.mUrls.isNullOrEmpty()) {
            return null
        }
        return imageModel?.mUrls?.get(0)
    }
}
