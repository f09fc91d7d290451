package live.gift.effect

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Controller listeners for the gift button's animated icon, used by
 * GiftToolbarButton.onImageModelLoaded, which hides the static icon while the animation plays and
 * shows it again when the animation ends.
 */
internal object ControllerFactory {

    /**
     * A listener that starts the loaded animation and calls [onStart]; [onEnd] runs when the
     * animation stops, or at once when the image has no animation or fails to load (so the static
     * icon comes back).
     */
    fun fallbackUrlControllerListener(onStart: () -> Unit, onEnd: () -> Unit): ControllerListener<ImageInfo> =
        object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (animatable == null) {
                    onEnd()
                    return
                }
                (animatable as? AnimatedDrawable2)?.setAnimationListener(object : BaseAnimationListener() {
                    override fun onAnimationStop(drawable: AnimatedDrawable2) {
                        onEnd()
                    }
                })
                onStart()
                animatable.start()
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                onEnd()
            }
        }
}
