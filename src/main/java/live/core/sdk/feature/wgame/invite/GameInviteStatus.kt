package live.core.sdk.feature.wgame.invite

import app.gameinvite.state.GameInviteViewModel
import app.gameinvite.state.InviteState
import app.live.room.LiveRoomViewModel

/**
 * The anchor's game-invite status of a room, as the room's game context keeps it: the room and
 * the invite view model whose state it reads.
 */
class GameInviteStatus(val room: LiveRoomViewModel, val viewModel: GameInviteViewModel) {

    /** The invite's current state. */
    val state: InviteState
        get() = viewModel.state

    /** Whether an invite switch is on (any state but idle). */
    fun isInviting(): Boolean = viewModel.state !is InviteState.IdleState

    /** The game the invite is for. */
    val gameId: Long
        get() = viewModel.inviteeId
}
