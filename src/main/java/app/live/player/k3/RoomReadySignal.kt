/*
 * When invoked, sets paused to true on the current client's PlayerEventHub; without a client or
 * such a hub it does nothing.
 */
package app.live.player.k3

import app.player.api.PlayerEventHub
import app.player.api.PlayerManager

object RoomReadySignal : () -> Unit {
    override fun invoke() {
        PlayerManager.getCurrentClient()?.getEventHub()?.let { (it as? PlayerEventHub)?.paused?.setValue(true)
        }
    }
}
