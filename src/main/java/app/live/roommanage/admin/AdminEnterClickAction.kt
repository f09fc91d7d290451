/*
 * Handles a click on an admin row. A disabled entry is toggled straight through the view holder.
 * An enabled entry is tracked, written into the shared list view model with its filtered
 * permissions, and then the presenter opens the privilege settings.
 */
package app.live.roommanage.admin

import android.view.View
import app.live.admin.AdminListViewModel
import app.live.admin.AdminTracker
import app.live.admin.model.AdminUserInfo
import app.live.room.AdminPermission

class AdminEnterClickAction(
    private val holder: ManageUserViewHolder,
    private val item: AdminUserInfo,
    private val viewModel: AdminListViewModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A disabled item toggles the admin directly; an enabled one opens its privilege settings
        if (!item.enabled) {
            ManageUserViewHolder.toggleAdmin(holder, item)
        } else {
            AdminTracker.trackPrivilegeSetClick()
            // Both view model values are set before showPrivilegeSettings is called, so the
            // operated user and its permissions are already in place when the settings open.
            viewModel.adminUserOperating.value = item
            viewModel.adminUserOperatingPermissions.value =
                AdminPermission.filterPermissions(item.privileges)
            holder.presenter.showPrivilegeSettings()
        }
    }
}
