/*
 * Fresco listener that hides the placeholder when the final image is set, whether or not the image
 * is animated, and logs the event.
 */
package app.gift.danmaku.image

import android.graphics.drawable.Animatable
import android.util.Log
import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

internal class FinalImageListener(private val placeholder: HSImageView) : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        placeholder.visibility = View.INVISIBLE
        Log.d("jdoe", "onFinalImageSet: ok")
    }
}
