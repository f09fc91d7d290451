/*
 * When invoked, copies the muted flag of a Playing state into playerMute; any other action makes
 * the cast throw ClassCastException.
 */
package app.live.player.state

import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import live.room.core.LiveRoomConfig

class ValueUpdateHandler(baseContext: PlayerHost, challengeStatus: DynamicSrController, action: PlayerState, liveRoomConfig: LiveRoomConfig) : Function0<Unit> {
    private val context = baseContext
    private val action = action

    override fun invoke() {
        context.eventHub.playerMute.setValue((action as PlayerState.Playing).muted)
    }
}
