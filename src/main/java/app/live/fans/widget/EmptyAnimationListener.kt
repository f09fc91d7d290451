/*
 * Fresco animation listener whose start, stop and per-frame callbacks all ignore their arguments
 * and do nothing.
 */
package app.live.fans.widget

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class EmptyAnimationListener : BaseAnimationListener() {
  override fun onAnimationStart(drawable: AnimatedDrawable2) {
  }

  override fun onAnimationStop(drawable: AnimatedDrawable2) {
  }

  override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
  }
}
