/*
 * Animator callback for GuestCountdownAnimator that makes the host's name view visible when it is
 * invoked.
 */
package app.renberex.bidding

import android.animation.Animator
import android.view.View

class ShowContainerAction(private val host: GuestCountdownAnimator) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        host.nameView.visibility = View.VISIBLE
    }
}
