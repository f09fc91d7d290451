/*
 * Applies each frame of the un-follow animator, which runs from narrowWidth to wideWidth: the fans
 * button gets weight 1 back if it had 0, and the follow button takes the animated width.
 */
package app.live.profile.action.component

import android.animation.ValueAnimator
import android.widget.LinearLayout

class CancelWidthListener(
    private val component: ProfileBaseComponent
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if ((component.fansButton?.layoutParams as? LinearLayout.LayoutParams)?.weight == 0f) {
            (component.fansButton?.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
        }
        var currentValue = animation.animatedValue as Int
        component.followButton?.apply {
            // Weight 0 lets the pixel width take effect, and reassigning layoutParams makes the
            // view lay out again.
            layoutParams = layoutParams?.apply {
                (this as LinearLayout.LayoutParams).weight = 0f
                width = currentValue
            }
        }
    }
}
