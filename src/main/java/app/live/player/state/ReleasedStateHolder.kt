package app.live.player.state

import app.live.player.k3.PlayerHost

/**
 * Holds the host used when handling the released state.
 */
class ReleasedStateHolder(
    var context: PlayerHost
)
