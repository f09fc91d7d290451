/*
 * Builds admin-related toolbar entries for non-anchor viewers from the user stored under
 * data_user_in_room. prepare observes that key and installs a prompt behaviour and a wish-list
 * button into the more-toolbar config manager. It keeps references to both so loading can ask
 * whether they are available. When refined permissions are enabled, PermissionManager fills the
 * buttons from filtered privileges. Otherwise, admin status adds MANAGE and privilege 2 adds
 * PROMPT. onChanged pushes recomputed privileges into the interaction view model's permission
 * context.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarConfigManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.WishListButton
import app.live.room.AdminPermission
import app.live.room.InteractionViewModel
import app.live.room.RefinePermissionState
import app.live.toolbar.ToolbarPromptBehavior
import app.room.permission.PermissionManager
import app.user.model2.UserInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.KVData

class FoldToolbarItems(env: LoaderEnv) : ToolbarItemBase(env) {

    var foldItem: ToolbarPromptBehavior? = null
    var wishListItem: WishListButton? = null

    override fun prepare() {
        dataCenter.observe("data_user_in_room", this)
        val toolbarConfigManager =
            ToolbarManager2.moreToolbar() as ToolbarConfigManager
        ToolbarPromptBehavior().also {
            toolbarConfigManager.putConfig(it)
            // These references stay null until prepare runs, which is why the loader checks them
            // for null before calling isAvailable.
            this.foldItem = it
        }
        WishListButton().also {
            toolbarConfigManager.putConfig(it)
            this.wishListItem = it
        }
    }

    override fun loadData(): List<DebugNamed> {
        // The HashSet keeps each button once, whichever step adds it.
        val tools = HashSet<ToolbarButton>()
        loadFoldToolbarItems(tools)
        return tools.toList()
    }

    private fun loadFoldToolbarItems(
        tools: HashSet<ToolbarButton>
    ) {
        val user: UserInfo? = dataCenter.get("data_user_in_room", null)
        if (isAnchor) {
            return
        }
        if (user == null || user.userAttr == null) {
            return
        }
        // Non-admins get an empty privilege list; admins get their privileges filtered with -1.
        val privileges = if (user.userAttr!!.admin) AdminPermission.filterPermissions(
            user.userAttr!!.adminPrivileges, -1
        ) else mutableListOf()
        if (RefinePermissionState.isRefinePermissionEnabled()) {
            PermissionManager.updateToolbarButtons(tools, privileges.toMutableList())
            if (null != foldItem && foldItem!!.isAvailable()) {
                tools.add(ToolbarButton.PROMPT)
            }
            if (null != wishListItem && wishListItem!!.isAvailable()) {
                tools.add(ToolbarButton.WISH_LIST)
            }
        } else {
            if (user.userAttr!!.admin) {
                tools.add(ToolbarButton.MANAGE)
            }
            // A null privilege list counts as not containing 2, so PROMPT is not added.
            if (user.userAttr!!.adminPrivileges?.contains(2) == true) {
                tools.add(ToolbarButton.PROMPT)
            }
        }
    }

    override fun pause() {
        super.pause()
        dataCenter.removeObserver(this)
    }

    override fun onChanged(data: KVData?) {
        // A null data object also returns here, because its null key never equals the literal.
        if ("data_user_in_room" != data?.key) {
            return
        }
        // The cast throws if the stored value is not a UserInfo.
        val user = (data?.data) as UserInfo?
        if (!isAnchor && user != null && user.userAttr != null) {
            val privileges =
                if (user.userAttr!!.admin) AdminPermission.filterPermissions(
                    user.userAttr!!.adminPrivileges, -1
                ) else emptyList()
            // Only the context's current permission list is replaced. If the view model or context
            // is missing, nothing happens.
            InteractionViewModel.getOrCreate(dataCenter, 0L)?.permissionContext?.value?.also {
                if (RefinePermissionState.isRefinePermissionEnabled()) {
                    it.currentPermissions?.value = privileges
                }
            }
        }
    }

}
