package live.core.sdk.feature.browser.jsbridge.wgame

import app.gameinvite.state.GameInviteViewModel
import app.gameinvite.state.InviteState
import com.bytedance.ies.sdk.widgets.DataCenter
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * The "wgamexInviteAction" bridge method of the anchor's game page: "show_dialog" opens the invite
 * dialog (cmd_wgame_anchor_show_invite_dialog), "refresh" polls the invite status again; every
 * call answers with the invite's current state.
 */
class WGameInviteHandler(
    private val dataCenter: DataCenter,
    private val viewModel: GameInviteViewModel
) : BaseHybridHandler<JSONObject, JSONObject>() {

    override fun handle(params: JSONObject?, context: BridgeContext?) {
        when (params?.optString("action")) {
            "show_dialog" -> dataCenter.put("cmd_wgame_anchor_show_invite_dialog", true)
            "refresh" -> viewModel.refreshStatus()
        }
        finishWithResult(JSONObject().apply {
            put("state", stateName(viewModel.state))
            put("game_id", viewModel.inviteeId)
        })
    }

    private fun stateName(state: InviteState): String = when (state) {
        is InviteState.IdleState -> "idle"
        is InviteState.CreatingState -> "creating"
        is InviteState.InvitingState -> "inviting"
        is InviteState.SwitchedState -> "switched"
        else -> "unknown"
    }
}
