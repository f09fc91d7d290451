/*
 * Decides whether a fan group switch toggle may proceed: returning true blocks it, and returning
 * false lets it through. A fan group list that is present but empty blocks the toggle and shows a
 * toast. Otherwise the dialog's fan group section is shown or hidden, and the new value is written
 * onto the announcement info.
 */
package announcement.edit

import app.common.util.ResUtil
import app.ui.toast2.Toaster
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GroupSwitchListener(
    private val dialog: AnnouncementSettingDialog,
) : LiveSwitchButton.ToggleEventInterceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun interceptToggle(groupSwitch: Boolean): Boolean {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(
                java.lang.Byte.valueOf((if (groupSwitch) 1 else 0).toByte())
            ), this, changeQuickRedirect, false, 34497
        )
        if (proxy.isSupported) {
            // The redirect's result becomes the interception decision, and a null result throws
            // here.
            return (proxy.result as Boolean?)!!
        }
        val announcementInfo =
            dialog.viewModel?.announcementInfo?.value
        val allFanGroupList =
            announcementInfo?.allFanGroupList
        // A null list is not treated as empty, so the toggle proceeds.
        if (allFanGroupList != null) {
            // Without any fan group the switch change is blocked
            if (allFanGroupList.isEmpty()) {
                Toaster.showText(
                    dialog.context,
                    ResUtil.getString(
                        R.string.garvinia_annocement_fan_group_empty
                    )
                )
                return true
            }
        }
        dialog.setFanGroupParentVisible(groupSwitch)
        // The switch state is stored only when the announcement info exists, but the section
        // visibility above is updated either way.
        dialog.viewModel?.announcementInfo?.value?.groupSwitch = groupSwitch
        return false
    }
}
