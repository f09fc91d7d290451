package app.live.skin

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * A [d] that starts the animation once the final image is set, invokes the callback,
 * and stops the animation when it wraps back to an earlier frame.
 */
class AnimatedImageListener(callback: () -> Unit) : d<Any?>() {
    /**
     * Called once each time the final image arrives.
     */
    @JvmField
    val callback: () -> Unit

    init {
        this.callback = callback
    }

    /**
     * Start the animation, notify the caller, then watch frames so it plays only one loop.
     */
    override fun e(id: String?, info: Any?, animatable: Animatable?) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(id, info, animatable),
            this,
            changeQuickRedirect,
            false,
            84996
        )
        if (redirect.isSupported) return
        animatable?.start()
        callback.invoke()
        if (animatable is a) {
            animatable.K = object : c() {
                // Starts at -1 so the first frame never counts as a wrap.
                private var lastFrame = -1
                override fun c(drawable: a?, frameNumber: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable, frameNumber),
                            this,
                            changeQuickRedirect,
                            false,
                            84995
                        ).isSupported
                    ) return
                    // A frame number lower than the previous one means playback looped, so stop
                    // after one pass.
                    if (frameNumber < lastFrame) {
                        animatable?.stop()
                    }
                    lastFrame = frameNumber
                }

                override fun a(drawable: a?) {}
                override fun b(drawable: a?) {}
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
