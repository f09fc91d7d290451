/*
 * Reacts to image load events for a countdown task's cover view, and acts only on success.
 */
package app.room.episodelist

import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ImageLoader2

class CoverImageListener(private val coverHolder: BarrageLayout2.CountdownTask) :
        ImageLoader2.ImageLoadListener {
    override fun onStart(imageModel: ImageModel) {
    }

    override fun onSuccess(
            imageModel: ImageModel,
            width: Int,
            height: Int,
            fromCache: Boolean
    ) {
        // A failed load keeps the existing background, because onFailure does nothing.
        coverHolder.cover().background = null
    }

    override fun onFailure(imageModel: ImageModel, e: Exception) {
    }

}
