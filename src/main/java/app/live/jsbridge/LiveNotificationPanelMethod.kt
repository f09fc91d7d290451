/*
 * Abstract JSBridge handler, taking UserStatusParams and returning HomepageResult, for the H5 call
 * that opens the live notification panel.
 */
package app.live.jsbridge

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

/**
 * H5呼起面板的JSBridge方法
 */
abstract class LiveNotificationPanelMethod :
    BaseHybridHandler<UserStatusParams, HomepageResult>() {

    override fun release() {
    }
    /**
     * JSBridge方法名
     */
    val panelName = "openLiveNotificationPanel"

    /**
     * Calls to this method are placed in the PRIVATE permission group.
     */
    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PRIVATE
}
