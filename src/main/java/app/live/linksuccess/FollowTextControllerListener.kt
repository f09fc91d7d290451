/*
 * Makes the follow-text animation play one loop and then clears it. When Fresco delivers an
 * AnimatedDrawable2, a frame listener stops the drawable once the frame number drops. The stop
 * callback hides the holder's webp view, clears animating, tells each effect step of the end, and
 * detaches listener and controller.
 */
package app.live.linksuccess

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class FollowTextControllerListener internal constructor(
    private val holder: FollowTextHolder
) :
    BaseControllerListener<Any>() {
    /**
     * 帧序号回退（即开始下一轮循环）时停止，只播放一次；
     * 播放结束后隐藏视图、通知各步骤并清除Controller
     */
    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is AnimatedDrawable2) {
            val controller = animatable
            controller.setAnimationListener(object : BaseAnimationListener() {
                // Starts at -1 so frame 0 is never a wrap; e.g. frames 0,1,…,11 then 0 gives 0 <
                // 11 and stops at the restart.
                private var lastFrame = -1

                override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
                    if (frameNumber < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = frameNumber
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    holder.webpView?.visibility = View.GONE
                    holder.animating = false
                    for (step in holder.effectSteps) {
                        step.onEffectEnd()
                    }
                    controller.setAnimationListener(null)
                    holder.webpView?.controller = null
                }
            })
        }
    }
}
