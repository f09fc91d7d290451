/*
 * Bridge handler that lets a page check or request one of two runtime permissions. handle maps the
 * page's type key to an Android permission. For "get" it checks the permission and replies at
 * once. For "set" with value "open" it starts a request, and the PermissionCallback replies later.
 * Every reply goes through the companion helpers as a JSON object with code 1 and isAuthorization
 * set to 1 or 0.
 */
package app.bridge.handler

import android.Manifest
import android.app.Activity
import com.google.gson.annotations.SerializedName
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class PermissionHandler : BaseHybridHandler<Any, Any>() {

    /**
     * Only these two keys are accepted; any other type fails with IllegalArgumentException before
     * args is read.
     */
    private val permissionMap: Map<String, String> = mapOf(
        "location" to Manifest.permission.ACCESS_FINE_LOCATION,
        "writeStorage" to Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun handle(data: Any, context: BridgeContext) {
        val input = data as Params

        val targetPermission = permissionMap[input.type]
            ?: throw IllegalArgumentException("Unsupported permission type")

        // args must be non-null or this throws NullPointerException. A "set" with any value other
        // than "open" does nothing and sends no result.
        when (input.args!!["method"]) {
            "set" -> {
                when (input.args["value"]) {
                    "open" -> {
                        requestPermissionAction(context, targetPermission)
                    }
                    else -> {}
                }
            }
            "get" -> {
                val result = PermissionUtils.hasPermissions(context.context, targetPermission)
                respond(this, buildPermissionResult(this, 1, result))
            }
            else -> throw IllegalArgumentException("Unsupported permission operation")
        }
    }

    override fun release() {}


    private fun requestPermissionAction(
        context: BridgeContext,
        permission: String
    ) {
        // The bridge context's context must be an Activity, otherwise this cast throws
        // ClassCastException.
        PermissionRequester.with(context.context as Activity).request(
            PermissionCallback(this, context, permission),
            permission
        )
    }

    fun buildAuthorizationJson(code: Int, isAuthorized: Boolean): JSONObject {
        val result = mapOf(
            "code" to code,
            "isAuthorization" to if (isAuthorized) 1 else 0
        )
        return JSONObject(result)
    }
    data class Params(
        @SerializedName("type") val type: String?,
        @SerializedName("args") val args: Map<String, String>?
    )
    companion object {
        fun buildPermissionResult(
            handler: PermissionHandler,
            code: Int,
            isAuthorized: Boolean
        ): JSONObject {
            return handler.buildAuthorizationJson(code, isAuthorized)
        }

        fun respond(
            handler: PermissionHandler,
            data: Any?
        ) {
            handler.sendResult(data)
        }
    }
}
