/*
 * Supplies the endless rotation used by the sending icon.
 */
package audio.message.viewholder

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object RotateAnimationProvider : () -> RotateAnimation {
    /**
     * Turns a full circle around its center every 2 seconds at constant speed.
     */
    override fun invoke(): RotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 2000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
        }
}
