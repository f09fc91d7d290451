package app.live.player.state

import app.live.player.k3.PlayerHost

/**
 * Holds the host used when handling the stopped state.
 */
class StoppedStateHolder(
    var context: PlayerHost
)
