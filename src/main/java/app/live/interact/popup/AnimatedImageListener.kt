package app.live.interact.popup

import android.graphics.drawable.Animatable
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f

/**
 * Starts an animated toolbar image once loaded and attaches a frame listener sized to its frame
 * count.
 */
class AnimatedImageListener(owner: ToolbarIconPresenter) : d<f>() {
    val owner: ToolbarIconPresenter

    init {
        this.owner = owner
    }

    override fun e(imageId: String?, image: f?, extra: Animatable?) {
        var frames = 0
        // Only this animatable type exposes a frame count; for others frames stays 0 and no
        // listener is attached.
        if (extra is a) {
            frames = extra.c()
            extra.K = (AnimationFrameListener((this), frames))
        }
        extra?.start()
    }

    /**
     * Load errors are ignored, leaving the previous image in place.
     */
    override fun d(imageID: String?, error: Throwable?) {
        // no-op
    }
}
