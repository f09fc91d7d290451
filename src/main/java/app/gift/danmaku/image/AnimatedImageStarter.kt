/*
 * Fresco controller listener that starts the loaded animation once the final image is set, and
 * passes its start and stop on to the two callbacks. The callbacks are posted to the danmaku view,
 * so they run on that view's thread and not on the animation's thread.
 */
package app.gift.danmaku.image

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

internal class AnimatedImageStarter(
    private val danmakuView: GiftDanmakuItemView,
    private val onStartCallback: Function0<Unit>,
    private val onEndCallback: Function0<Unit>
) : BaseControllerListener<Any>() {
    /**
     * For an animatable of type AnimatedDrawable2, start and end callbacks are posted to the view's thread before
     * the animation starts.
     */
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {
                // Index of the previous frame; it starts at -1 so the first frame, index 0, never
                // counts as a wrap.
                private var lastFrame = -1
                override fun onAnimationStart(drawable: AnimatedDrawable2) {
                    danmakuView.post {
                        onStartCallback()
                    }
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    danmakuView.post {
                        onEndCallback()
                    }
                }

                override fun onAnimationFrame(drawable: AnimatedDrawable2, currentFrameIndex: Int) {
                    //防止出现一次循环后，下一次循环又从头播放的问题
                    if (currentFrameIndex < lastFrame) {
                        // A smaller index, such as 0 after 9, means a new loop has begun, so the
                        // animation plays only once. Stopping also fires onAnimationStop, which
                        // runs the end callback.
                        animatable.stop()
                    }
                    lastFrame = currentFrameIndex
                }
            })
        }
        // Runs for any animatable; callbacks are attached only for AnimatedDrawable2.
        animatable?.start()
    }
}
