package app.live.linksuccess

import android.graphics.drawable.Animatable
import android.view.View
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.h.a.c.c

class FollowTextControllerListener internal constructor(
    private val holder: FollowTextHolder
) :
    d<Any>() {
    /**
     * 帧序号回退（即开始下一轮循环）时停止，只播放一次；
     * 播放结束后隐藏视图、通知各步骤并清除Controller
     */
    override fun e(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is a) {
            val controller = animatable
            controller.K = object : c {
                private var lastFrame = -1

                // A frame number lower than the previous one means playback wrapped to the next
                // loop, so the animation is stopped and plays only once.
                override fun c(drawable: a, frameNumber: Int) {
                    if (frameNumber < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = frameNumber
                }

                // On stop, the view is hidden, each registered step is told the effect ended, and
                // the listener and controller are cleared so a later load starts fresh.
                override fun b(drawable: a) {
                    holder.webpView?.visibility = View.GONE
                    holder.animating = false
                    for (step in holder.effectSteps) {
                        step.onEffectEnd()
                    }
                    controller.f(null)
                    holder.webpView?.controller = null
                }
            }
        }
    }
}
