/*
 * Fresco animation listener that makes an animated emoji play only once by stopping it on its last
 * frame.
 */
package app.live.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FrameStopListener : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, changeQuickRedirect, false, 24721).isSupported) {
            return
        }
        // Stop on the last frame so the animation plays only once
        if (frameNumber >= (drawable.frameCount - 1)) {
            // With frameCount 12, the stop happens once frame 11 is drawn; the >= test also stops
            // on any later frame number.
            drawable.stop()
        }
    }
}
