/*
 * Animator callback that posts through the host's name view so that, 50 ms after being invoked,
 * the host's countdown view is reset and the given animator starts again.
 */
package app.renberex.bidding

import android.animation.Animator
import android.animation.ObjectAnimator

internal class RestartAnimatorAction(
    private val host: GuestCountdownAnimator,
    private val animator: ObjectAnimator
) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        host.nameView.postDelayed(object : Runnable {
            override fun run() {
                host.countdownView.reset()
                animator.start()
            }
        }, 50)
    }
}
