/*
 * Waits for the final image of the follow animation. When Fresco returns an animated drawable, it
 * attaches a stop listener that hides the animator view after playback.
 */
package live.media.anchor.widget

import android.graphics.drawable.Animatable
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget

class FollowImageListener(
    val widget: MediaAnchorInfoWidget
) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    override fun onFinalImageSet(id: String?, info: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.frameCount
            // Static images get no listener, so nothing hides the view for them.
            animatable.setAnimationListener(FollowAnimatorListener(this))
        }
    }
}
