/*
 * Used for the collapse step. It applies each animated Int as the container's layout width in
 * pixels, then requests a layout so the change takes effect.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class DelayedWidthUpdateListener(private val owner: RoomCertificationAnimationController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.container?.apply {
            layoutParams?.width = animation.animatedValue as Int
        }
        owner.container?.requestLayout()
    }
}
