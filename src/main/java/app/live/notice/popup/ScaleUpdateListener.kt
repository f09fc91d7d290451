/*
 * Sets the container's X and Y scale to the animated Float. The final step uses it to shrink the
 * badge from 1 to 0 in one millisecond.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class ScaleUpdateListener(private val owner: RoomCertificationAnimationController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        owner.container?.scaleX = scale
        owner.container?.scaleY = scale
    }
}
