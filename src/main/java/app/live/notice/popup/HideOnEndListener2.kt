/*
 * Ends the final one-millisecond scale step. It sets the container to GONE and removes the icon
 * and subtitle views; ClearOnEndListener then repeats the removal when the whole set finishes.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener2(private val owner: RoomCertificationAnimationController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        owner.container?.visibility = View.GONE
        owner.bitmapView?.let {
            owner.container?.removeView(it)
        }
        owner.subtitleView?.let {
            owner.container?.removeView(it)
        }
    }
}
