package app.easteregg

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.h.a.c.c

class EggAnimationListener(
    val startAction: () -> Unit,
    val endAction: () -> Unit
)  : d<Any>() {

    /**
     * Called once the image is ready; the frame hook is attached before start so the first frame
     * is seen.
     */
    override fun e(id: String?, imageInfo: Any?, animatable: Animatable?) {
        (animatable as? a)?.K = object : c {

            var lastFrame = -1

            override fun a(drawable: a) {
                startAction()
            }

            override fun b(drawable: a) {
                endAction()
            }

            override fun c(drawable: a, frameNumber: Int) {
                // 帧序号回退（循环播放）时停止动画
                if (frameNumber < lastFrame) {
                    // A lower frame number than the last means playback wrapped around, so it
                    // plays only once.
                    animatable?.stop()
                }

                lastFrame = frameNumber
            }

        }
        // Null or non-matching animatables get no hook, and a null one is not started.
        animatable?.start()
    }

}
