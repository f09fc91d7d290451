package app.live.digg.animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.util.extraState

/**
 * Drives one digg icon through scale, rotation and fade on a single 0..1 fraction; the segments
 * split that fraction into phases.
 */
class FadeRotateAnimator(
    val icon: DiggAnimationLayout.IconHolder,
    val scaleIn: DiggAnimationLayout.Segment,
    val interpolator: AccelerateDecelerateInterpolator,
    val scaleMid: DiggAnimationLayout.Segment,
    val scaleOut: DiggAnimationLayout.Segment,
    val scaleSettle: DiggAnimationLayout.Segment,
    val rotateIn: DiggAnimationLayout.Segment,
    val rotateMid: DiggAnimationLayout.Segment,
    val rotateOut: DiggAnimationLayout.Segment,
    val alphaFade: DiggAnimationLayout.Segment
) : Function1<extraState, Unit> {
    override fun invoke(state: extraState) {
        state.animate {
            duration = 650
            interpolator = LinearInterpolator()
            onStart = {
                icon.view?.visibility = View.VISIBLE
            }
            // The view goes back to the pool when it is accepted there and is only removed from
            // the layout otherwise; the holder leaves the pending list either way.
            onEnd = {
                icon.view?.let {
                    if (!icon.layout.viewPool.release(it)) {
                        icon.layout.removeView(it)
                    }
                }
                icon.layout.pendingIcons.remove(icon)
            }
            // Each segment is tested in order and the first whose range holds the fraction wins,
            // so overlapping bounds go to the earlier segment.
            ofFloat(floatArrayOf(0f, 1f)) { _, fraction ->
                val originScale = when {
                    fraction in scaleIn.range -> scaleIn.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleMid.range -> scaleMid.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleOut.range -> scaleOut.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    fraction in scaleSettle.range -> scaleSettle.interpolate(fraction, this@FadeRotateAnimator.interpolator)
                    else -> 0f
                }
                icon.setScale(originScale)

                // Rotation covers the first 400 ms of the 650 ms run, the fade the rest
                if (fraction in 0f..0.4f / 0.65f) {
                    icon.scale = when {
                        fraction in rotateIn.range -> rotateIn.interpolate(fraction)
                        fraction in rotateMid.range -> rotateMid.interpolate(fraction)
                        fraction in rotateOut.range -> rotateOut.interpolate(fraction)
                        else -> 0f
                    }
                    // The rotation value is kept in icon.scale and copied to the view's rotation.
                    icon.view?.rotation = icon.scale
                }

                if (fraction in 0.4f / 0.65f..1f) {
                    // Alpha is on a 0..255 scale, cut to Int before being divided by 255 for the
                    // view; outside the fade segment it holds fully opaque.
                    icon.alpha = when {
                        (fraction in alphaFade.range) -> alphaFade.interpolate(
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
