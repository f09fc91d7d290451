/*
 * Reports the outcome of a runtime permission request back to the page in two steps. First it
 * fires an H5_authorizationChange event carrying the permission type. Then it answers the pending
 * bridge call through PermissionHandler's companion helpers, with code 1 and the granted flag.
 */
package app.bridge.handler

import app.permission.callback.PermissionResultListener
import jsbridge.permission.BridgeContext

class PermissionCallback(
    private val handler: PermissionHandler,
    private val bridgeContext: BridgeContext,
    private val permissionType: String
) : PermissionResultListener {

    override fun onDeniedPermissions(vararg permissions: String) {
        notifyAuthorizationChange(
            isAuthorized = false,
            type = permissionType
        )
        PermissionHandler.respond(handler, PermissionHandler.buildPermissionResult(handler, 1, false))
    }

    override fun onGrantedPermissions(vararg permissions: String) {
        notifyAuthorizationChange(
            isAuthorized = true,
            type = permissionType
        )
        PermissionHandler.respond(handler, PermissionHandler.buildPermissionResult(handler, 1, true))
    }

    /**
     * The type passed in by PermissionHandler is the Android permission name, such as
     * ACCESS_FINE_LOCATION, not the page's key. isAuthorization here is a Boolean, unlike the 1/0
     * integer in the handler's result JSON.
     */
    fun notifyAuthorizationChange(isAuthorized: Boolean, type: String) {
        val eventData = mapOf(
            "code" to 1,
            "type" to type,
            "isAuthorization" to isAuthorized
        )
        bridgeContext.sendEvent("H5_authorizationChange", eventData)
    }

}
