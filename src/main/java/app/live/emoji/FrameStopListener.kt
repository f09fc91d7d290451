package app.live.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stateless callback that stops an animated drawable at its last frame so it plays once.
 */
class FrameStopListener : g.j.h.a.c.c() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(drawable: g.j.h.a.c.a, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, changeQuickRedirect, false, 24721).isSupported) {
            return
        }
        // Stop on the last frame so the animation plays only once
        if (frameNumber >= (drawable.c() - 1)) {
            drawable.stop()
        }
    }
}
