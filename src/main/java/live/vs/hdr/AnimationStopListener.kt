/*
 * Passes the animation-stop event from the animated drawable to the owning image listener's stop
 * callback, logging it first.
 */
package live.vs.hdr

import app.logging.LogUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AnimationStopListener(private val owner: ImageLoadListener) : BaseAnimationListener() {
    override fun onAnimationStop(animation: AnimatedDrawable2) {
        LogUtils.debug("VSHDRWidget", "onAnimationStop")
        owner.stopCallback()
    }
}
