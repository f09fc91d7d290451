package app.live.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

/**
 * Handler for "sendLannoLor"; callers need PROTECTED permission, and onDestroy holds nothing
 * to release.
 */
abstract class SendLannoLorMethod<P, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "sendLannoLor"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {
    }
}
