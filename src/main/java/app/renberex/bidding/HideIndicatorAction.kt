/*
 * Animator callback for GuestCountdownAnimator that hides the host's countdown view when it is
 * invoked.
 */
package app.renberex.bidding

import android.animation.Animator
import android.view.View

class HideIndicatorAction(private val host: GuestCountdownAnimator) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        host.countdownView.visibility = View.GONE
    }
}
