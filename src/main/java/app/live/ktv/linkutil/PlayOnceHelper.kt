package app.live.ktv.linkutil

import g.j.h.a.c.a
import g.j.h.a.c.c

object PlayOnceHelper {
    @JvmStatic
    fun playOnce(animation: a, onComplete: (() -> Unit)?) {
        // Replaces any listener already set on the animation.
        animation.K = object : c() {
            private var lastFrame = -1
            override fun b(drawable: a) {
                onComplete?.invoke()
            }

            override fun c(drawable: a, frame: Int) {
                // a frame number going backwards means the animation looped
                if (frame < lastFrame) {
                    animation.stop()
                }
                lastFrame = frame
            }
        }
    }
}
