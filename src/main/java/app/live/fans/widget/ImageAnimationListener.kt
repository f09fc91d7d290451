package app.live.fans.widget

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

/**
 * When the loaded image is animatable of type AnimatedDrawable2, reads its frame count and installs a listener that does
 * nothing.
 */
class ImageAnimationListener : BaseControllerListener<ImageInfo>() {
  override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
    if (animatable is AnimatedDrawable2) {
      animatable.frameCount
      animatable.setAnimationListener(EmptyAnimationListener())
    }
  }
}
