package live.invite.view

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.h.a.c.a
import g.j.h.a.c.c

// Stops the animation once the frame before lastFrame has been drawn.
class FrameStopListener(val lastFrame: Int, val animatable: Animatable) : c() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(drawable: a, currentFrame: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(drawable, currentFrame), this, changeQuickRedirect, false, 12850).isSupported) {
            return
        }
        // With lastFrame 10, stop() runs when frame 9 is reported, so playback stops one frame
        // short of lastFrame.
        if (currentFrame == lastFrame - 1) {
            animatable.stop()
        }
    }
}
