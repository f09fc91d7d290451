/*
 * Animator end callback that posts the given animator's start onto the short hint's message queue,
 * so the animator begins 200 ms after the callback.
 */
package app.vs.paidhint

import android.animation.Animator
import android.animation.ObjectAnimator

class StartAnimatorAction(val hintView: PaidHintView, val animator: ObjectAnimator) : Function1<Animator, Unit> {
    override fun invoke(animation: Animator) {
        // Start the animator after a 200 ms delay.
        hintView.shortHint.postDelayed(object: Runnable {
            override fun run() {
                animator.start()
            }
        }, 200)
    }
}
