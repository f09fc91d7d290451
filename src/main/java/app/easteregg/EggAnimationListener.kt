/*
 * Once the controller delivers the final image, it attaches a listener to an animated drawable
 * that forwards start and stop to the two callbacks, and then starts playback. Frame numbers are
 * tracked, and the first time the index drops, as when a loop wraps, the animation is stopped. The
 * result is a single pass.
 */
package app.easteregg

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class EggAnimationListener(
    val startAction: () -> Unit,
    val endAction: () -> Unit
)  : BaseControllerListener<Any>() {

    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        (animatable as? AnimatedDrawable2)?.setAnimationListener(object : BaseAnimationListener() {

            // Starts at -1 so that no first frame can look like a rewind.
            var lastFrame = -1

            override fun onAnimationStart(drawable: AnimatedDrawable2) {
                startAction()
            }

            override fun onAnimationStop(drawable: AnimatedDrawable2) {
                endAction()
            }

            override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
                // 帧序号回退（循环播放）时停止动画
                if (frameNumber < lastFrame) {
                    animatable?.stop()
                }

                lastFrame = frameNumber
            }

        })
        // Runs after the listener is attached, so the start callback sees this start. Other
        // animatables are started without any callbacks.
        animatable?.start()
    }

}
