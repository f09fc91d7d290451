/*
 * Chooses which secondary and extra toolbar buttons to show. prepare gathers both lists from the
 * toolbar button provider, secondary first. loadData then drops each button whose rule marks it
 * hidden and keeps the rest in that order.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.listeners.ActionHandlerHub
import app.live.listeners.HostService
import app.live.resolution.AudienceResolution
import app.live.ticketsale.PaidLiveUtils
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class HiddenButtonsItem(
    env: LoaderEnv
) : ToolbarItemBase(env) {

    var hiddenButtons: ArrayList<ToolbarButton> = ArrayList()

    override fun prepare() {
        // Starting from a fresh list means a repeated prepare replaces the buttons rather than
        // appending to them. A button present in both provider lists is kept twice.
        hiddenButtons = ArrayList()
        hiddenButtons.addAll(ActionHandlerHub.getInstance().toolbarButtonProvider.getSecondaryButtons(dataCenter))
        hiddenButtons.addAll(ActionHandlerHub.getInstance().toolbarButtonProvider.getExtraButtons(dataCenter))
        if (hiddenButtons.contains(ToolbarButton.DOU_PLUS_PROMOTE_AUDIENCE)) {
            dataCenter.put("data_dou_plus_share_entry_enable", false)
        }
    }

    override fun loadData(): List<DebugNamed> {
        val tools = mutableListOf<DebugNamed>()
        hiddenButtons.forEach {
            val hidden = calculateHiddenList(it)
            if (!hidden) {
                tools.add(it)
            }
        }
        return tools
    }

    /**
     * Returns true to hide a button. Buttons without a rule stay visible.
     */
    private fun calculateHiddenList(button: ToolbarButton): Boolean {
        return when (button) {
            ToolbarButton.AUDIENCE_RESOLUTION -> {
                !AudienceResolution.canShowResolutionIcon()
            }
            ToolbarButton.PLAY_SETTING -> {
                // PLAY_SETTING shows only when the room needs a ticket purchase. For example,
                // needsTicketPurchase returning false makes this true, so the button is hidden.
                !PaidLiveUtils.needsTicketPurchase(room)
            }
            ToolbarButton.TASK_CENTER -> {
                (GarviNiaSDKContext.getHostService() as HostService).user().isLogin().not()
            }
            ToolbarButton.REN_QI_BAO -> {
                // Hidden once the dismiss flag is true, and shown when the flag was never set.
                dataCenter.get("data_ren_qi_bao_button_dismiss", false)
            }
            else -> {
                //其他工具条正常显示
                false
            }
        }
    }
}
