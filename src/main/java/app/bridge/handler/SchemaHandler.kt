/*
 * Bridge command that closes the current container and then routes to a schema URI. invoke reads
 * containerID and schema from a JSONObject. When containerID is non-empty, ContainerCache closes
 * that container; otherwise the held dialog or activity is closed. Routing is then handed to the
 * live service, which receives the bridge context and the parsed Uri.
 */
package app.bridge.handler

import android.app.Activity
import android.net.Uri
import g.a.a.b.l.containercache.ContainerCache
import app.live.room3.LiveServiceProvider
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import androidx.fragment.app.DialogFragment as l_2
import org.json.JSONObject

class SchemaHandler(
    private var context: Activity? = null,
    private var listener: l_2? = null
) : CommandMethod<Any, Any>() {

    override  fun invoke(data: Any?, bridgeContext: BridgeContext): Any? {
        val params = data as JSONObject
        val containerID = params.optString("containerID")
        val schema = params.optString("schema")
        if (!tryCloseContainer(containerID)) {
            tryFinishActivity()
        }
        tryRouteToTargetPage(bridgeContext,schema)
        return null
    }

    private fun tryCloseContainer(containerId: String): Boolean {
        if (containerId.isNotEmpty()) {
            val isSuccess = ContainerCache.closeContainer(containerId)
            if (!isSuccess) {
                terminateWithError("containerID is invalid")
            }
            // Returns true even when closing fails, so an invalid ID never falls back to finishing
            // the dialog or activity.
            return true
        }
        return false
    }

    private fun tryRouteToTargetPage(bridgeContext: BridgeContext,schema:String?) {

        if (schema == null || schema.isEmpty()) {
            terminateWithError("schema is null")
        }
        if (schema != null) {
            LiveServiceProvider.getLiveService()
                ?.handleSchema(bridgeContext.context, Uri.parse(schema))
        }
    }

    private fun tryFinishActivity() {

        when {
            // The dialog takes precedence over the activity; with neither set, terminate() is
            // called instead.
            this.listener != null -> this.listener?.dismiss()
            this.context != null -> this.context?.finish()
            else -> terminate()
        }
    }
    companion object{
        fun terminateWithError(message: String){
            CommandMethod.terminate(message)
        }
    }
}
