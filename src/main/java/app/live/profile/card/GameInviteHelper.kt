package app.live.profile.card

import app.event3.getViewModel
import app.gameinvite.state.GameInviteViewModel
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Invites the profile card's user into the anchor's current game. Only the anchor, with a game
 * invite manager set on the room, can invite; otherwise nothing happens.
 */
class GameInviteHelper(private val profileViewModel: ProfileDataProvider) {

    fun inviteUserForGame(dataCenter: DataCenter, userId: Long) {
        val roomViewModel = getViewModel(dataCenter.hashCode(), LiveRoomViewModel::class.java) ?: return
        if (roomViewModel.isAnchor2.value != true) return
        val inviteViewModel = roomViewModel.wgameXInviteManager.value?.getSettings() as? GameInviteViewModel ?: return
        // A sent invite shows its toast; a failed one shows the server's prompt.
        val disposable = inviteViewModel.invite(userId)
            .subscribe(InviteSentConsumer.instance, ErrorPromptConsumer.instance)
        profileViewModel.disposables.addDisposable(disposable)
    }
}
