/*
 * Animation listener that stops an animated drawable once a frame callback reports 59 or more; the
 * start callback does nothing.
 */
package app.live.interact.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class CountdownListener(@JvmField val timer: AnimatedDrawable2) : BaseAnimationListener() {
    override fun onAnimationFrame(timer: AnimatedDrawable2, time: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(timer, time), this, changeQuickRedirect, false, 14355).isSupported) return
        if (time >= 59) {
            // This stops this.timer, the drawable given at construction, not the callback
            // parameter of the same name.
            this.timer.stop()
        }
    }

    override fun onAnimationStart(timer: AnimatedDrawable2) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
