/*
 * Hands out a new endless spin animation on each call, through a function-style singleton.
 */
package account.ui.resend

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object LoadingAnimationProvider : () -> RotateAnimation {
    override fun invoke() = generateAnimation()

    /**
     * A pivot at half the view's own size spins it in place, one turn per 500 ms.
     */
    private fun generateAnimation() =
        RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).also {
            it.repeatCount = Animation.INFINITE
            it.interpolator = LinearInterpolator()
            it.duration = 500
        }
}
