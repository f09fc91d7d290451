/*
 * Base for bridge handlers that answer a JSONObject request with AppInfoParams, placed in the
 * protected permission group, doing nothing on destroy.
 */
package app.hybrid.model

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup
import org.json.JSONObject

abstract class AbstractAppInfoMethod<P : JSONObject, R : AppInfoParams> : BaseHybridHandler<P, R>() {
    val appInfoName = "appInfo"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun onDestroy() {

    }
}
