/*
 * Handles clicks on the vote toolbar entry. A click first clears the KTV red dot. It then runs a
 * chain of conflict and permission checks, and each failed check shows a toast and stops. If all
 * checks pass, it opens a vote panel through the handler held in the vote context. An active KTV
 * vote reopens its panel. With no active vote, the current vote type is fetched asynchronously and
 * decides which create panel opens.
 */
package live.vote.ktv

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.profit.impl.R
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.reddot.DotInfo
import app.room.menu.MenuItems
import app.live.room.AdminPermission
import app.live.room.RefinePermissionState
import app.live.room.LiveRoomViewModel
import app.live.vote.di.VoteContext
import app.vote.data.RoomVotePresenter
import app.live.vote.di.isActive
import app.live.vote.di.isKtvVote
import app.live.vote.service.Vote
import app.live.vote.panel.VotePanelHandler
import app.core.ServiceManager
import app.common.util.ClickUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.rx.ext.RippleView
import app.state.rx.valueNullable

class VoteClickListener(
    val roomContext: LiveRoomViewModel,
    val voteContext: VoteContext
) : ToolbarManager3.ToolbarListener {

    /**
     * Starts out already disposed, so the dispose at the top of onClick does nothing harmful on
     * the first click.
     */
    private var voteDisposable: Disposable = Disposables.disposed()

    private fun getVoteView(): VotePanelHandler? {
        return voteContext.votePanelHandler.value
    }

    override fun shouldShow(): Boolean {
        return KtvVoteRedDot.needsRedDot()
    }

    override fun getDotInfo(): DotInfo? {
        return MenuItems.vote
    }

    override fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // Cancels a vote-type request from an earlier click, so its callback cannot open a panel
        // after this click is handled.
        voteDisposable.dispose()
        // This runs before the checks, so the dot is cleared even when the click is then refused.
        if (KtvVoteRedDot.needsRedDot()) {
            KtvVoteRedDot.setRedDotShown(true)
        }
        if (ServiceManager.getService(IInteractService::class.java).currentScene == 10) {
            ToastUtils.showResToast(R.string.not_support_gift_vote_when_playing_short_video)
            return
        }
        val guestBattleContext = ServiceManager.getService(IInteractService::class.java).guestBattleContext()
        if (guestBattleContext != null && guestBattleContext.isMuted()) {
            ToastUtils.showResToast(R.string.garvinia_live_guest_battle_gift_vote_conflict)
            return
        }
        val stateSource = ServiceManager.getService(IInteractService::class.java).teamFightService()?.getStateSource()
        if (stateSource != null && stateSource.isReady()) {
            ToastUtils.showToast(
                ResUtil.getFormattedString(
                    R.string.garvinia_team_fight_conflict_other_play_type_open,
                    ResUtil.getString(R.string.garvinia_live_behavior_vote)
                )
            )
            return
        }
        // A null isAnchor counts as not being the anchor, and the GIFT_VOTE permission is only
        // checked while refined permissions are enabled.
        if (roomContext.isAnchor.value != true && RefinePermissionState.isRefinePermissionEnabled() &&
            !RefinePermissionState.hasPermission(AdminPermission.GIFT_VOTE)
        ) {
            ToastUtils.showResToast(R.string.garvinia_toast_permission_revoked)
            return
        }
        val vote: Vote? = voteContext.voteRepository.value?.voteResult?.valueNullable()
        // An active vote of another kind blocks both reopening and creating a vote.
        if (vote != null && vote.isActive()) {
            if (isKtvVote(vote)) {
                getVoteView()?.openPanel()
            } else {
                ToastUtils.showResToast(R.string.garvinia_vote_busy_toast)
            }
        } else {
            // A result of 2 opens the general create panel with that type, and any other value
            // opens gift vote creation. If the panel handler is null, nothing opens.
            voteDisposable = RippleView.subscribeNoError(RoomVotePresenter(roomContext).getCurrentVoteType("click")) { voteType: Long ->
                if (voteType == 2L) {
                    getVoteView()?.openCreatePanel(voteType)
                } else {
                    getVoteView()?.openGiftVoteCreate()
                }
            }
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
    }
}
