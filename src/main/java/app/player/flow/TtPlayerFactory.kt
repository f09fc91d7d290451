/*
 * Builds a new TtVideoPlayer on every invoke, handing it the selector's shared playerCallback.
 */
package app.player.flow

import app.player.async.TtVideoPlayer

class TtPlayerFactory(private val selector: PlayerSelector): Function0<Player2> {

    override fun invoke(): Player2 {
        return TtVideoPlayer(selector.playerCallback)
    }
}
