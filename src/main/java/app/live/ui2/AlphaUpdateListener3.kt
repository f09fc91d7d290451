/*
 * Sets the host panel's seek bar alpha, if present, to each animation frame's float value.
 */
package app.live.ui2

import android.animation.ValueAnimator

class AlphaUpdateListener3(
    val host: VSProgressPanel
) : ValueAnimator.AnimatorUpdateListener {
    @Suppress("Recycle")
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        host.getSeekBar()?.alpha = animation?.animatedValue as Float
    }
}
