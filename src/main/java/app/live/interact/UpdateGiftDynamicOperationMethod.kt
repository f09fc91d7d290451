/*
 * Abstract bridge handler whose methodName is "updateGiftDynamicOperationInfo"; it requires the
 * PROTECTED group, and its onDestroy has nothing to release.
 */
package app.live.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class UpdateGiftDynamicOperationMethod<P, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "updateGiftDynamicOperationInfo"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {
    }
}
