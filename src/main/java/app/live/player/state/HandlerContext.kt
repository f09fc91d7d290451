/*
 * Holds a PlayerHost for state handlers; a pause queues PausedStateHandler on the main thread.
 */
package app.live.player.state

import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState

class HandlerContext(var context: PlayerHost) {
    fun handlePaused(state: PlayerState.Paused) {
        postToMainThread(action = PausedStateHandler(this))
    }
}
