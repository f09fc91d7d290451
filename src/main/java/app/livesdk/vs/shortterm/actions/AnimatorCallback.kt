/*
 * Adapts a no-argument callback into an Animator listener function, ignoring the animator.
 */
package app.livesdk.vs.shortterm.actions

import android.animation.Animator

internal class AnimatorCallback(private val callback: () -> Any?) : (Animator) -> Unit {
    override fun invoke(it: Animator) {
        callback.invoke()
    }
}
