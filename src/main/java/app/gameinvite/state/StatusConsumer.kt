/*
 * Applies an InviteData status reply to the owner and reports it to InviteAnalytics and
 * InviteTracker. gameStarted is true only when the resulting state is InvitingState, and gameId
 * then comes from its item.
 */
package app.gameinvite.state

import app.game.invite.InviteAnalytics
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

internal class StatusConsumer(val owner: GameInviteViewModel) : Consumer<Any> {

    override fun accept(p0: Any?) {
        (p0 as ApiResponse<*>?)?.let {
            val inviteData = it.data as InviteData? ?: return@let

            val inviteState: InviteState = owner.updateState(inviteData.inviteItem, inviteData.switchData)

            val g1 = inviteData.switchData?.id ?: 0L
            var gameId: Long = 0
            val gameStarted: Boolean = (inviteState as? InviteState.InvitingState)?.also {
                gameId = it.inviteItem.id
            } != null

            InviteAnalytics.reportInvitationStart(owner.inviteeId, owner.sourceType.toInt(), g1, gameId, gameStarted, 1)
            InviteTracker.trackInvite(false, 100, g1, gameId, owner.roomId, owner.inviteeId, owner.sourceType)
            // let is inline, so this returns from accept, and the fallback report below runs only
            // when the response or its data is null.
            return
        }
        val switchId = owner.state.let {
            val switchData = it as? InviteState.SwitchedState
            return@let switchData?.switchData?.id ?: 0L
        }
        InviteAnalytics.reportInvitationStart(owner.inviteeId, owner.sourceType.toInt(), switchId, 0L, false, 1)
    }

}
