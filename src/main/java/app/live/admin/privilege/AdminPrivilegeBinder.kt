/*
 * Binds AdminOperatePrivilegeItem rows using the base switch binder's behaviour unchanged.
 */
package app.live.admin.privilege

import live.base.robust.setting.SwitchSettingBinder

class AdminPrivilegeBinder : SwitchSettingBinder<AdminOperatePrivilegeItem>() {

}
