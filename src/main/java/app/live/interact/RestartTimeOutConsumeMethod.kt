/*
 * Abstract bridge handler for "restartTimeOutConsume" whose params must be a Gson JsonObject; it
 * asks for the PROTECTED group and has nothing to release on destroy.
 */
package app.live.interact

import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class RestartTimeOutConsumeMethod<P : JsonObject, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "restartTimeOutConsume"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {
    }
}
