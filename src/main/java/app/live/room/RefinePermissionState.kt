/*
 * Holds a switch for refined admin permissions and the list of permissions granted. The companion
 * reaches the instance through InteractionViewModel's permissionContext and checks the switch
 * before the list.
 */
package app.live.room

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.createConstantNonNull
import com.bytedance.live.datacontext.createMutableNonNull

class RefinePermissionState: CompletableViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Returns null when getOrCreate or permissionContext yields null; otherwise it casts the
         * context value.
         */
        fun getInstance(): RefinePermissionState? {
            val viewModel = InteractionViewModel.getOrCreate() ?: return null
            val permissionContext = viewModel.permissionContext ?: return null
            return permissionContext.value as RefinePermissionState?
        }


        /**
         * Returns true only if refine permission is enabled, the user's admin flag is true (a null
         * flag counts as false), and the permission is in currentPermissions. A missing view model
         * gives false.
         */
        fun hasPermission(permission: AdminPermission): Boolean {
            if (!isRefinePermissionEnabled()) return false
            val viewModel = InteractionViewModel.getOrCreate() ?: return false
            val permissionViewModel = viewModel.permissionContext.value as RefinePermissionState? ?: return false
            return viewModel.user.value?.userAttr?.admin ?: false && permission in permissionViewModel.currentPermissions.value
        }

        /**
         * Every missing link in the lookup chain gives false.
         */
        fun isRefinePermissionEnabled(): Boolean {
            val viewModel = InteractionViewModel.getOrCreate() ?: return false
            val permissionContext = viewModel.permissionContext ?: return false
            val permissionViewModel = permissionContext.value as RefinePermissionState? ?: return false
            return permissionViewModel.shouldRefinePermission.value
        }
    }

    /**
     * Starts false, so refine permission stays off unless this value is replaced: the play page sets
     * it from the anchor's "admin_privilege_refine" A/B value when the room is entered.
     */
    val shouldRefinePermission by createMutableNonNull(false)
    /**
     * Starts empty, so hasPermission returns false for every permission until this list is
     * replaced.
     */
    val currentPermissions by createMutableNonNull<List<AdminPermission>>(listOf())
}
