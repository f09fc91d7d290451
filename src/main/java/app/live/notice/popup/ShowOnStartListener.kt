/*
 * Makes the container VISIBLE when the first one-millisecond step starts, since bindViews leaves
 * it GONE.
 */
package app.live.notice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnStartListener(private val owner: RoomCertificationAnimationController) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        owner.container?.visibility = View.VISIBLE
    }
}
