/*
 * Copies each animation frame's float value onto the host panel's title alpha and, when
 * alsoAnimateOther is set, onto hotLabel's alpha too.
 */
package app.live.ui2

import android.animation.ValueAnimator

class AlphaPairUpdateListener(
    val host: VSProgressPanel,
    val alsoAnimateOther: Boolean,
    @Suppress("Unused")
    val label: String
) : ValueAnimator.AnimatorUpdateListener {
    @Suppress("Recycle")
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        host.titleView.alpha = animation?.animatedValue as Float
        if (alsoAnimateOther) {
            host.hotLabel?.alpha = animation?.animatedValue as Float
        }
    }
}
