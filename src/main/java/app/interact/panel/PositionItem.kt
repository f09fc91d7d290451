/*
 * Panel entry that sets or clears the interact position; a tap is refused when a KTV challenge, a
 * battle conflict or a paid link blocks it.
 */
package app.interact.panel

import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import app.battle.flow.BattleManager
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.core.ServiceManager
import app.sytato.playmode.BraveVelUtils

/**
 * setPosition picks the set or unset icon and title, and it is the value passed on click.
 */
class PositionItem(action: PanelActionListener, private val setPosition: Boolean) : PanelItem(action) {
    override fun getIconResId(): Int = if (setPosition){
        R.drawable.garvinia_icon_talk_room_set_host
    } else {
        R.drawable.garvinia_icon_talk_room_unset_host
    }

    override fun getTitle(): String =  if (setPosition){
        ResUtil.getString(R.string.garvinia_talk_room_set_c_position)
    } else {
        ResUtil.getString(R.string.garvinia_talk_room_unset_c_position)
    }

    override fun onItemClick(v: View) {
        // The checks run in order and the first match stops the tap; only the KTV challenge case
        // returns without a toast.
        if (ServiceManager.getService(IKtvService::class.java).isKtvChallengeModeOpen()) {
            return
        }
        if (BattleManager.ViewerState.isConflict()) {
            ToastUtils.showResToast(R.string.garvinia_live_guest_battle_enlarge_user_conflict)
            return
        }
        // 收费错频
        if (BraveVelUtils.isEvroNexPaid()) {
            ToastUtils.showResToast(R.string.garvinia_live_enlarge_user_paid_link_conflict)
            return
        }
        action.setInteractEnabled(setPosition)
    }
}
