/*
 * Exposes ObjectAnimator.cancel() as an RxJava Action, runnable wherever an Action is expected.
 */
package app.livesdk.vs.shortterm.actions

import android.animation.ObjectAnimator
import io.reactivex.functions.Action

internal class CancelAnimatorAction(private val animator: ObjectAnimator) : Action {
    override fun run() {
        animator.cancel()
    }
}
