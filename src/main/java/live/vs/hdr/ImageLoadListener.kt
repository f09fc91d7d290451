package live.vs.hdr

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class ImageLoadListener(val stopCallback: () -> Unit) : BaseControllerListener<ImageInfo>() {
    /**
     * Only an AnimatedDrawable2 gets the stop listener; any other kind of animation is ignored.
     */
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
        (anim as? AnimatedDrawable2)?.setAnimationListener(AnimationStopListener(this))
    }
}
