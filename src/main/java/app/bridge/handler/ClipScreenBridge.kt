/*
 * Base for a "clipScreen" bridge handler limited to the protected permission group; release frees
 * nothing, and subclasses supply the handling.
 */
package app.bridge.handler

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class ClipScreenBridge<P : RectParams, R : JsbResult> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "clipScreen"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun release() { }
}
