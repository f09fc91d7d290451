package app.live.ktv.linkutil

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * Limits a Fresco animated drawable to one loop by installing a listener. The caller still has to
 * start it, and onComplete runs on any stop, not only the wrap.
 */
object PlayOnceHelper {
    @JvmStatic
    fun playOnce(animation: AnimatedDrawable2, onComplete: (() -> Unit)?) {
        animation.setAnimationListener(object : BaseAnimationListener() {
            // Starting at -1 keeps frame 0 from looking like a wrap; frame 0 after frame 9 stops
            // it.
            private var lastFrame = -1
            override fun onAnimationStop(drawable: AnimatedDrawable2) {
                onComplete?.invoke()
            }

            override fun onAnimationFrame(drawable: AnimatedDrawable2, frame: Int) {
                // a frame number going backwards means the animation looped
                if (frame < lastFrame) {
                    animation.stop()
                }
                lastFrame = frame
            }
        })
    }
}
