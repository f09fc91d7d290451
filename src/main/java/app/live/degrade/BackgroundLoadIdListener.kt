/*
 * Fresco listener that calls showBackgroundDelayed once the final image is set, so the
 * background-shown event follows a successful load; a failed load posts nothing.
 */
package app.live.degrade

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class BackgroundLoadIdListener(private val owner: KtvRoomBackground) : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        KtvRoomBackground.showBackgroundDelayed(owner)
    }

    // 加载失败时不做处理
    override fun onFailure(id: String?, throwable: Throwable?) {}
}
