/*
 * Used for the widening step. It applies each animated Int as the container's layout width in
 * pixels, then requests a layout so the change shows.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class WidthUpdateListener(private val owner: RoomCertificationAnimationController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.container?.apply {
            layoutParams?.width = animation.animatedValue as Int
        }
        owner.container?.requestLayout()
    }
}
