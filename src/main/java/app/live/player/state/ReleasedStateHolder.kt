/*
 * Hands a ReleasedStateAction for this holder's host to postToMainThread when the player reaches
 * the Released state.
 */
package app.live.player.state

import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState

class ReleasedStateHolder(
    var context: PlayerHost
) {
    fun handleReleased(state: PlayerState.Released) {
        postToMainThread(action = ReleasedStateAction(this))
    }
}
