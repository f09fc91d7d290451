package app.live.admin.privilege

import app.common.setting.SettingItemBinder

/**
 * Binds AdminOperatePrivilegeItem with the base binder's default behaviour.
 */
class AdminPrivilegeBinder : SettingItemBinder<AdminOperatePrivilegeItem>() {

}
