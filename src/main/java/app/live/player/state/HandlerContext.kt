package app.live.player.state

import app.live.player.k3.PlayerHost

/**
 * Mutable holder for the player host, passed to state handlers.
 */
class HandlerContext(var context: PlayerHost) {
}
