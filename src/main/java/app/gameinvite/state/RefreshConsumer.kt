/*
 * Applies an InviteData reply to the owner's state, then tracks it with the switch and item ids,
 * each 0 when missing; a null response or null data does nothing.
 */
package app.gameinvite.state

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

internal class RefreshConsumer(val owner: GameInviteViewModel) : Consumer<Any> {

    override fun accept(p1: Any?) {
        (p1 as ApiResponse<*>?)?.let {
            val inviteData = it.data as InviteData? ?: return@let

            owner.updateState(inviteData.inviteItem, inviteData.switchData)

            val g1 = inviteData.switchData?.id ?: 0L
            val g = inviteData.inviteItem?.id ?: 0L
            InviteTracker.trackInvite(true, 101, g1, g, owner.roomId, owner.inviteeId, owner.sourceType)
        }
    }

}
