/*
 * Rx Action that clears the given FlipView's animations when run.
 */
package app.live.digg.animation

import io.reactivex.functions.Action

class DiggAction(
        private val owner: FlipView
): Action {

    override fun run() {
        owner.clearAnimations()
    }
}
