/*
 * Builds a 650 ms animation for one flying icon through AnimatorBuilder. A single 0-to-1 float
 * drives scale, rotation and fade, and each value comes from a chain of Value segments. The view
 * is shown at start. At the end it goes back to the layout's view pool, or is removed when the
 * pool refuses it, and the icon leaves pendingIcons.
 */
package app.live.digg.animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.util.AnimatorBuilder

class FadeRotateAnimator(
    val icon: FlyingIconLayout2.FlyingIcon,
    val scaleIn: FlyingIconLayout2.Value,
    val interpolator: AccelerateDecelerateInterpolator,
    val scaleMid: FlyingIconLayout2.Value,
    val scaleOut: FlyingIconLayout2.Value,
    val scaleSettle: FlyingIconLayout2.Value,
    val rotateIn: FlyingIconLayout2.Value,
    val rotateMid: FlyingIconLayout2.Value,
    val rotateOut: FlyingIconLayout2.Value,
    val alphaFade: FlyingIconLayout2.Value
) : Function1<AnimatorBuilder, Unit> {
    override fun invoke(state: AnimatorBuilder) {
        state.animate {
            duration = 650
            // Linear timing keeps fraction equal to elapsed time over 650 ms, which is what lets
            // 0.4f / 0.65f mark the 400 ms point; easing is applied per segment instead.
            interpolator = LinearInterpolator()
            onStart = {
                icon.view?.visibility = View.VISIBLE
            }
            onEnd = {
                icon.view?.let {
                    // release returns false when the pool will not take the view, so the view is
                    // detached from the layout instead.
                    if (!icon.layout.viewPool.release(it)) {
                        icon.layout.removeView(it)
                    }
                }
                icon.layout.pendingIcons.remove(icon)
            }
            ofFloat(floatArrayOf(0f, 1f)) { _, fraction ->
                val originScale = when {
                    fraction in scaleIn.valueInterpolator -> scaleIn.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleMid.valueInterpolator -> scaleMid.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleOut.valueInterpolator -> scaleOut.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleSettle.valueInterpolator -> scaleSettle.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    else -> 0f
                }
                icon.setScale(originScale)

                // Rotation covers the first 400 ms of the 650 ms run, the fade the rest
                if (fraction in 0f..0.4f / 0.65f) {
                    icon.currentRotation = when {
                        // Rotation segments interpolate without the accelerate-decelerate easing
                        // that scale and alpha use.
                        fraction in rotateIn.valueInterpolator -> rotateIn.interpolate(fraction)
                        fraction in rotateMid.valueInterpolator -> rotateMid.interpolate(fraction)
                        fraction in rotateOut.valueInterpolator -> rotateOut.interpolate(fraction)
                        else -> 0f
                    }
                    icon.view?.rotation = icon.currentRotation
                }

                // Applies from a fraction of about 0.615 on, and at exactly 0.4f / 0.65f both this
                // and the rotation branch run. For example, fraction 0.8 is 520 ms, so only alpha
                // updates and rotation keeps its last value.
                if (fraction in 0.4f / 0.65f..1f) {
                    // Alpha is held as an integer from 0 to 255 and scaled to the view's 0 to 1
                    // range; outside the fade segment it snaps to 255, fully opaque.
                    icon.alpha = when {
                        (fraction in alphaFade.valueInterpolator) -> alphaFade.interpolate(
                            fraction,
                            this@FadeRotateAnimator.interpolator
                        ).toInt()

                        else -> 255
                    }
                    icon.view?.alpha = icon.alpha / 255f
                }
            }
        }
    }
}
