/*
 * Wish list item in the more panel, available only while the room view model reports portrait
 * interaction and the wish list admin permission is held. A click marks the dot property, checks
 * availability again, then opens the URL from settings with an is_admin flag through the room
 * service's action handler.
 */
package app.live.broadcast.toolbar

import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.boolToBinaryString
import app.core.ServiceLocator
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.logging.LogUtils
import app.prefs.PluginProperty
import app.reddot.DotInfo
import app.room.menu.MenuItems
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

class WishListButton : ToolbarItem3(
    ToolbarButton.WISH_LIST,
    NewInstanceFactory(WishListButton::class.java),
), ToolbarManager3.ToolbarListener {

    override
    fun shouldShow(): Boolean {
        // Returns true until the first click stores true in dotShownProperty.
        return dotShownProperty.get() == false
    }

    override fun getDotInfo(): DotInfo {
        return MenuItems.wishList
    }

    override fun createRenderer(): PanelType {
        return PanelType.MORE
    }

    override fun isAvailable(): Boolean {
        // A null view model or value counts as false, so the button is unavailable.
        val shown = LiveRoomViewModel.getOrCreate()?.isPortraitInteraction2?.value ?: false
        return shown &&
            RefinePermissionState.hasPermission(AdminPermission.getWishList())
    }

    /**
     * Each read creates a new PluginProperty for the same key, with false as the default.
     */
    val dotShownProperty: PluginProperty<Boolean>
        get() = PluginProperty(
            "toolbar_wish_list_dot_shown",
            false,
        )

    override fun onClick(v: View) {
        // This is set before the availability check, so even a refused click marks the item as
        // seen.
        dotShownProperty.set(true)

        if (!isAvailable()) {
            ToastUtils.showResToast(R.string.garvinia_toast_permission_revoked)
            return
        }

        val vm = LiveRoomViewModel.getOrCreate()
        // A missing view model, user or attribute counts as not admin.
        val isAdmin = vm?.user?.value?.userAttr?.admin ?: false

        val url = LiveSettingKeys.LIVE_ADMIN_WISH_LIST_URL.value
        // With no URL configured, nothing opens and only an error is logged.
        if (url.isEmpty()) {
            LogUtils.error("LiveRoomPermission", "empty admin wish list schema")
            return
        }
        val fullUrl = url + "&is_admin=" + isAdmin.boolToBinaryString()
        ServiceLocator.getService(IRoomService::class.java)
            .actionHandler()
            .handle(
                ResUtil.context,
                fullUrl,
            )
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // Nothing to prepare for this button.
    }
}
