/*
 * Forwards each frame of a ValueAnimator to a two-argument callback, always with a null key and
 * the frame's animated value.
 */
package app.ui.util

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Passes each animated Int value on to the callback.
 */
class AnimatedValueListener(private val callback: (key: Any?, value: Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val isSupported = PatchProxy.proxy(arrayOf<Any>(
      animation
    ), this, changeQuickRedirect, false, 85483)
    // When the patch proxy reports the call as supported, the update is dropped before the
    // callback runs.
    if (isSupported.isSupported) {
      return
    }
    // The cast throws if the animator produces non-Int values, as a float animator would.
    callback(null, animation.animatedValue as Int)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
