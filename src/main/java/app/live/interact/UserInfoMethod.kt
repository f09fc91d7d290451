/*
 * Abstract bridge handler for "userInfo" whose params must be an org.json JSONObject rather than
 * Gson's JsonObject; it requires the PROTECTED group.
 */
package app.live.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup
import org.json.JSONObject

abstract class UserInfoMethod<P : JSONObject, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "userInfo"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {
    }
}
