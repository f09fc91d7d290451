/*
 * Models the invite flow as one of four states: idle, switch chosen, invite being created, and
 * inviting. Only the inviting state carries a mutable, nullable userId, which defaults to 0.
 */
package app.gameinvite.state

import android.annotation.SuppressLint
import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem

@SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
sealed class InviteState {
    class IdleState : InviteState()
    class SwitchedState(val switchData: GameSwitchInfo) : InviteState()
    data class CreatingState(val switch: GameSwitchInfo, val inviteItem: InviteItem) : InviteState()
    data class InvitingState(
        val switch: GameSwitchInfo,
        val inviteItem: InviteItem,
        var userId: Long? = 0
    ) : InviteState()
}
