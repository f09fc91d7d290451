package app.live.linksuccess

import android.graphics.drawable.Animatable
import android.view.View
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.h.a.c.c

class FollowEyeControllerListener internal constructor(private val holder: FollowEyeHolder) :
    d<Any>() {
    override fun e(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is a) {
            val controller = animatable
            controller.K = object : c {
                private var lastFrame = -1

                // A drop in frame number marks the start of a new loop, so playback stops after
                // one pass.
                override fun c(drawable: a, frameNumber: Int) {
                    if (frameNumber < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = frameNumber
                }

                // Ends the effect by hiding the image, text and mask, then notifying each step and
                // clearing the listener and controller.
                override fun b(drawable: a) {
                    holder.eyeWebpView?.setVisibility(View.GONE)
                    holder.eyeTextView?.setVisibility(View.GONE)
                    holder.bgMaskView?.setVisibility(View.GONE)
                    holder.finished = false
                    for (step in holder.effectSteps) {
                        step.onEffectEnd()
                    }
                    controller.f(null)
                    holder.eyeWebpView?.setController(null)
                }
            }
        }
    }
}
