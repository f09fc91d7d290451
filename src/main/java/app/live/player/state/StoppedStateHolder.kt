/*
 * Hands a StoppedStateAction to postToMainThread for an Error state, without reading that state's
 * contents.
 */
package app.live.player.state

import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState

class StoppedStateHolder(
    var context: PlayerHost
) {
    fun handleStopped(state: PlayerState.Error) {
        postToMainThread(action = StoppedStateAction(this))
    }
}
