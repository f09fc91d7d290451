/*
 * Same permission switch binding as PermissionSwitchBinder, but it inflates the chat-room-manage
 * switch layout and disables the switch's effect on each created holder.
 */
package app.live.admin.privilege

import android.view.LayoutInflater
import android.view.ViewGroup
import live.base.robust.setting.SettingViewHolder
import com.bytedance.android.live.ui.R

class PermissionSwitchViewBinder : PermissionSwitchBinder() {

    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SettingViewHolder {
        val view =
            inflater.inflate(R.layout.garvinia_viewholder_chat_room_manage_switch_setting_item, parent, false)
        return SettingViewHolder(view).apply {
            switchButton.setEnableEffect(false)
        }
    }

}
