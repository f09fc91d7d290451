/*
 * Makes the follow-eye animation play only one loop and then takes it down. Once Fresco sets an
 * AnimatedDrawable2, a frame listener stops the drawable when it wraps back to an earlier frame.
 * The stop callback hides the holder's eye, text and mask views, clears its finished flag, tells
 * every effect step, and detaches both listener and controller.
 */
package app.live.linksuccess

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class FollowEyeControllerListener internal constructor(private val holder: FollowEyeHolder) :
    BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is AnimatedDrawable2) {
            val controller = animatable
            controller.setAnimationListener(object : BaseAnimationListener() {
                // Starts at -1 so frame 0 of the first pass is never taken as a wrap.
                private var lastFrame = -1

                override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
                    // Example: frames 0..11 then 0 gives 0 < 11, so playback stops at the start of
                    // the second loop.
                    if (frameNumber < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = frameNumber
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    holder.eyeWebpView?.setVisibility(View.GONE)
                    holder.eyeTextView?.setVisibility(View.GONE)
                    holder.bgMaskView?.setVisibility(View.GONE)
                    holder.finished = false
                    for (step in holder.effectSteps) {
                        step.onEffectEnd()
                    }
                    controller.setAnimationListener(null)
                    holder.eyeWebpView?.setController(null)
                }
            })
        }
    }
}
