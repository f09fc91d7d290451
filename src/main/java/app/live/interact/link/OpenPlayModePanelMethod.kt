/*
 * Routes a bridge request to open a play-mode panel by its type string, and unknown types are only
 * logged. The guest-battle path runs a chain of guards, each ending the call with a log or a
 * toast, before it hides the previous result on the guest battle view. The team-fight path only
 * shows a toast through the interact controller. The anchor flag and the optional DataCenter given
 * at construction gate both paths.
 */
package app.live.interact.link

import app.battle.flow.BattleManager
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.interact.teamfight.FeatureSwitch
import app.live.interact.BaseInteractMethod
import app.live.interact.TypeParams
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import live.privilege.chat.service.DialogManager

class OpenPlayModePanelMethod(
        private val isAnchor: Boolean,
        private val dataCenter: DataCenter?
) : BaseInteractMethod() {
    override fun handle(params: TypeParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 18086).isSupported) {
            return
        }
        when (params.type) {
            "interact_team_fight" -> {
                tryOpenTeamFightPanel()
            }
            "interact_guest_battle" -> {
                tryOpenGuestBattlePanel()
            }
            else -> {
                LogUtils.error("open_play_mode_panel_method", "unsupported type ${params.type}")
            }
        }
    }

    private fun tryOpenTeamFightPanel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18088).isSupported) {
            return
        }
        // Without a controller nothing happens; a viewer, or an anchor whose dataCenter is null,
        // also gets no feedback at all.
        val controller = FeatureSwitch.getInteractController() ?: return
        if (this.isAnchor) {
            if (this.dataCenter != null) {
                controller.showToast("activity")
            }
        }
    }

    private fun tryOpenGuestBattlePanel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18087).isSupported) return
        if (!this.isAnchor) {
            LogUtils.error("open_play_mode_panel_method", "not anchor in tryOpenGuestBattlePanel")
            return
        }
        val dataCenter = this.dataCenter ?: run {
            LogUtils.error("open_play_mode_panel_method", "dataCenter is null in tryOpenGuestBattlePanel")
            return
        }
        // A null BattleManager instance makes this comparison fail too, so it counts as an
        // unsupported scene.
        if (BattleManager.getInstance()?.supportInteractMode(dataCenter) != true) {
            LogUtils.error("open_play_mode_panel_method", "not supported scene in tryOpenGuestBattlePanel")
            return
        }
        // 已有battle
        if (BattleManager.isGuestBattleOpened()) {
            ToastUtils.showResToast(R.string.garvinia_interact_guest_battle_opened)
            return
        }
        // Reached only when no battle is open; the checks run in this order and only the first hit
        // is reported, so with a battle open and team fight on the user sees just the opened
        // toast.
        if (FeatureSwitch.isTeamFightOn()) {
            ToastUtils.showToast(ScreenUtils2.getFormattedString(
                    R.string.garvinia_team_fight_conflict_other_play_type_open,
                    ScreenUtils2.getString(R.string.garvinia_guest_battle))
            )
            return
        }
        if (DialogManager.getVoteExtraSource()?.isVoting() == true) {
            ToastUtils.showResToast(R.string.garvinia_live_guest_battle_gift_vote_conflict)
            return
        }
        // Passing every guard ends here; if no guest battle view exists, the call does nothing
        // more.
        val guestBattleView = BattleManager.getGuestBattleView()
        guestBattleView?.hideResult()
        return
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
