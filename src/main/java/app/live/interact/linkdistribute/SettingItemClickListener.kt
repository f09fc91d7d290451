/*
 * Handles a tap on a distribution choice row by moving the check mark, sending the matching status
 * through the dialog and then closing it.
 */
package app.live.interact.linkdistribute

import android.view.View
import android.widget.ImageView

import com.bytedance.android.live.renberex.R

import app.live.chatroom.proto.SwitchSetting

class SettingItemClickListener(private val dialog: LinkDistributeSettingDialog) :View.OnClickListener {
    /**
     * Clears every check before setting the tapped one; rows are told apart by the id onCreate
     * copied from each item's style, and an unknown id changes no status but still dismisses.
     */
    override fun onClick(v: View) {
        val checkView = v.findViewById<ImageView>(R.id.item_right_icon)
        dialog.unSelectAll()
        checkView.setImageResource(R.drawable.ic_garvinia_dialog_item_selected)
        when (v.id) {
            R.id.link_distribute_setting_every -> {
                dialog.updateDistributeStatus(SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE)
            }
            R.id.link_distribute_setting_friends -> {
                dialog.updateDistributeStatus(SwitchSetting.SettingStatus.SETTING_OPEN)
            }
            R.id.link_distribute_setting_off -> {
                dialog.updateDistributeStatus(SwitchSetting.SettingStatus.SETTING_OFF)
            }
        }
        dialog.dismiss()
    }
}
