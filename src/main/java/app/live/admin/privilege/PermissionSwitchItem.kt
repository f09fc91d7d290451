/*
 * Switch row for one AdminPermission, titled and described by that permission. Each change cancels
 * the previous request and keeps the Disposable of a new modifyAdminPrivilege call.
 */
package app.live.admin.privilege

import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.live.room.AdminPermission

open class PermissionSwitchItem(
    val permission: AdminPermission,
    checked: Boolean,
) : SwitchItem(
    title = permission.title,
    description = permission.description,
    checked = checked
) {

    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        super.setChecked(holder, checked)
        // Disposing the prior request lets only the latest toggle's response update the view
        // model.
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = modifyAdminPrivilege(permission, checked)
    }
}
