/*
 * Abstract bridge handler for "updateBidSetting" with unbounded P and R; it requires the PROTECTED
 * group, and its onDestroy does nothing.
 */
package app.live.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class UpdateBidSettingMethod<P, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "updateBidSetting"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {
    }
}
