/*
 * Runs when the whole show sequence ends. It drops both animator references, so later running
 * checks find nothing active, then detaches the icon and subtitle views from the container.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ClearOnEndListener(private val owner: RoomCertificationAnimationController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        owner.showAnimator = null
        owner.hideAnimator = null

        owner.bitmapView?.let {
            owner.container?.removeView(it)
        }
        owner.subtitleView?.let {
            owner.container?.removeView(it)
        }
    }
}
