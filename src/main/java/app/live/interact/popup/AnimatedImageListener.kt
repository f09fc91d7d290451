/*
 * Fresco controller listener that starts the animation once the final image is set. For an
 * AnimatedDrawable2 it first attaches an AnimationFrameListener built with that drawable's frame
 * count. Load failures are ignored.
 */
package app.live.interact.popup

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class AnimatedImageListener(owner: ToolbarIconPresenter) : BaseControllerListener<ImageInfo>() {
    val owner: ToolbarIconPresenter

    init {
        this.owner = owner
    }

    override fun onFinalImageSet(imageId: String?, image: ImageInfo?, extra: Animatable?) {
        var frames = 0
        if (extra is AnimatedDrawable2) {
            frames = extra.frameCount
            extra.setAnimationListener((AnimationFrameListener((this), frames)))
        }
        // Animatables other than AnimatedDrawable2 start without a frame listener, and a null
        // animatable is skipped.
        extra?.start()
    }

    override fun onFailure(imageID: String?, error: Throwable?) {
        // no-op
    }
}
