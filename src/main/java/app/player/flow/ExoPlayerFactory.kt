/*
 * Builds a new ExoPlayerImpl on every invoke, handing it the selector's shared playerCallback.
 */
package app.player.flow

import app.player.async.ExoPlayerImpl

class ExoPlayerFactory(private val selector: PlayerSelector) : () -> Player2 {

    override fun invoke(): Player2 {
        return ExoPlayerImpl(selector.playerCallback)
    }
}
