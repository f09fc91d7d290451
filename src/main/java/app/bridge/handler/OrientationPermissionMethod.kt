/*
 * Abstract bridge handler registered as requestOrientationPermission in the protected permission
 * group, with a SwitchInfo parameter type and a result type left to subclasses.
 */
package app.bridge.handler

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class OrientationPermissionMethod<P : SwitchInfo, K> : BaseHybridHandler<P, K>() {

    override fun getName(): String = "requestOrientationPermission"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

}
