/*
 * Implements the three Fresco animated-drawable callbacks (frame, stop and start) with empty
 * bodies, so an instance reacts to no animation event.
 */
package app.live.fans.widget

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AnimationCallbackAdapter : BaseAnimationListener() {

    override fun onAnimationFrame(animation: AnimatedDrawable2, loopNumber: Int) {
    }

    override fun onAnimationStop(animation: AnimatedDrawable2) {
    }

    override fun onAnimationStart(animation: AnimatedDrawable2) {
    }
}
