/*
 * Creates a rotation that spins a view endlessly around its own centre, one full turn every 500 ms
 * at constant speed.
 */
package app.carplay.login.onekey

import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * 加载中的旋转动画
 */
internal object LoadingRotateAnimationProvider : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        return RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // A value of -1 is Animation.INFINITE, so the animation only stops when it is cleared.
            repeatCount = -1
            interpolator = LinearInterpolator()
            duration = 500L
        }
    }
}
