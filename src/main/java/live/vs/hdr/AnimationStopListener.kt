package live.vs.hdr

import app.logging.LogUtils
import g.j.h.a.c.a
import g.j.h.a.c.c

class AnimationStopListener(private val owner: ImageLoadListener) : c() {
    /**
     * Called when the animation stops; it forwards to the owning listener's stopCallback.
     */
    override fun b(animation: a?) {
        LogUtils.debug("VSHDRWidget", "onAnimationStop")
        owner.stopCallback()
    }
}
