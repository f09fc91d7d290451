/*
 * A Fresco controller listener that, once the final image is set, starts any animatable, calls the
 * callback, and for an AnimatedDrawable2 attaches a frame listener so playback runs once. It sees
 * the loop end when a frame number drops below the one seen just before it. The callback is fixed
 * at construction and runs on every final-image event.
 */
package app.live.skin

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * A [d] that starts the animation once the final image is set, invokes the callback,
 * and stops the animation when it wraps back to an earlier frame.
 */
class AnimatedImageListener(callback: () -> Unit) : BaseControllerListener<Any?>() {
    @JvmField
    val callback: () -> Unit

    init {
        this.callback = callback
    }

    override fun onFinalImageSet(id: String?, info: Any?, animatable: Animatable?) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(id, info, animatable),
            this,
            changeQuickRedirect,
            false,
            84996
        )
        // A patch that claims the call replaces all of it, including the callback.
        if (redirect.isSupported) return
        animatable?.start()
        // The callback runs whether or not the image is animated, right after the start request.
        callback.invoke()
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {
                // Starting at -1 means the first frame, number 0, never looks like a wrap.
                private var lastFrame = -1
                override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable, frameNumber),
                            this,
                            changeQuickRedirect,
                            false,
                            84995
                        ).isSupported
                    ) return
                    // Frames rise 0, 1, 2 and then return to 0; since 0 < 2 the loop has ended and
                    // the animation stops, so it plays a single time.
                    if (frameNumber < lastFrame) {
                        animatable?.stop()
                    }
                    lastFrame = frameNumber
                }

                override fun onAnimationStart(drawable: AnimatedDrawable2) {}
                override fun onAnimationStop(drawable: AnimatedDrawable2) {}
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
