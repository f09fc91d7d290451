/*
 * Answers the bridge call with the ID of the container it was built with, under containerID; when
 * no container was given, the value is an empty string.
 */
package app.bridge.handler

import app.container.Container
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class ContainerIdMethod(private val containerProvider: Container?) : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val returnValue = JSONObject()
        returnValue.put("containerID", containerProvider?.containerId ?: "")
        sendResult(returnValue)
    }

    override fun onDestroy() {

    }
}
