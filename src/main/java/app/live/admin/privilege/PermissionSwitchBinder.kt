/*
 * Binds a switch row for one admin permission. It shows the item's checked state and dims the
 * switch when it is off and the permission is unavailable. Clicks pass through guards before the
 * switch is flipped. Flipping the switch calls item.setChecked through the change listener, which
 * sends the server request. The guards read the permission list that modifyAdminPrivilege
 * publishes to AdminListViewModel, so the two must agree on that list.
 */
package app.live.admin.privilege

import live.base.robust.setting.SwitchSettingBinder
import live.base.robust.setting.SettingViewHolder
import app.common.util.ToastUtils
import app.event3.findViewModel
import app.live.room.AdminPermission
import app.live.admin.AdminListViewModel
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.config.LiveSettingKeys

open class PermissionSwitchBinder : SwitchSettingBinder<PermissionSwitchItem>() {

    override fun a(holder: SettingViewHolder, item: PermissionSwitchItem) {
        super.a(holder, item)

        // Without the view model, binding stops after super, so no listeners are attached to this
        // holder.
        val vm = findViewModel(AdminListViewModel::class) as? AdminListViewModel ?: return
        val hasPermission = vm.hasPermission(item.permission)
        val switchButton = holder.switchButton
        switchButton.setChecked(item.checked)
        // The switch is dimmed to 0.5 only when it is off and hasPermission is false, for example
        // an unchecked permission the admin cannot be given.
        switchButton.alpha = when {
            switchButton.isChecked || hasPermission -> 1f
            else -> 0.5f
        }
        switchButton.tag = "${item.permission.title}, ${item.checked}"
        switchButton.setOnCheckedChangeListener(object : LiveSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: LiveSwitchButton?, checked: Boolean) {
                item.setChecked(holder, checked)
            }
        })

        switchButton.setOnClickListener(debounceClick {
            val vm2 = findViewModel(AdminListViewModel::class) as? AdminListViewModel
            // A checked switch means this click would turn it off, so the admin's last remaining
            // permission is protected.
            if (switchButton.isChecked && vm2 != null) {
                // 管理员至少保留一项权限
                val permissions = vm2.adminUserOperatingPermissions?.value
                if (permissions != null && permissions.size == 1) {
                    ToastUtils.showToast("管理员至少拥有一项权限")
                    return@debounceClick
                }
            }

            // With the flag on, a list such as {X, danmu} of size 2 that contains the barrage
            // permission refuses every turn-off. With the flag off, the admin-barrage permission
            // is checked instead.
            if (switchButton.isChecked) {
                val show = LiveSettingKeys.LIVE_ADMIN_BARRAGE_WEAKEN.value
                if (show) {
                    val permissions = vm2?.adminUserOperatingPermissions?.value
                    if (permissions != null && permissions.size == 2 && permissions.contains(AdminPermission.getDanmu())) {
                        ToastUtils.showToast("管理员至少拥有一项权限")
                        return@debounceClick
                    }
                } else {
                    val permissions = vm2?.adminUserOperatingPermissions?.value
                    if (permissions != null && permissions.size == 2 && permissions.contains(AdminPermission.getAdminDanmu())) {
                        ToastUtils.showToast("管理员至少拥有一项权限")
                        return@debounceClick
                    }
                }
            }

            // Turning a permission on requires hasPermission; otherwise the permission's full tips
            // are shown.
            if (!switchButton.isChecked && !vm.hasPermission(item.permission)) {
                ToastUtils.showToast(item.permission.permissionFullTips())
                return@debounceClick
            }

            // Reached only when every guard passes; this is the single place a click changes the
            // switch.
            switchButton.toggleChecked(false, true)
        })
    }
}
