/*
 * Starts the final animatable that Fresco sets on a drawee, and reports its start and stop through
 * the two callbacks given at construction. For an AnimatedDrawable2 it also attaches a frame
 * listener that stops playback once the frame index goes backwards, so the animation plays a
 * single pass instead of looping.
 */
package live.gift.effect

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener

class AnimationCallbackListener(
    private val onStartCallback: () -> Unit,
    private val onEndCallback: () -> Unit
) : BaseControllerListener<Any>() {

    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.setAnimationListener((object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                var lastFrame = -1
                override fun onAnimationStart(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    this@AnimationCallbackListener.onStartCallback.invoke()
                }

                override fun onAnimationStop(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    onEndCallback.invoke()
                }

                override fun onAnimationFrame(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frame: Int) {
                    // A frame lower than the last one means playback wrapped around, for example
                    // frames 0 to 11 and then 0 again, so the animation is stopped at that point.
                    if (frame < lastFrame) {//loop detected
                        animatable.stop()
                    }
                    lastFrame = frame
                }
            }))
        }
        animatable?.start()
    }
}
