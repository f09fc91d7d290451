/*
 * Answers a bridge call with a JSON object that holds the container's id under "containerID". When
 * there is no container, or getContainerId returns null, it sends "". It holds nothing to release.
 */
package app.panel.state

import app.platform.hybrid.core.api.container.DialogManager
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * 获取容器ID处理器。
 */
class StateLayer(private val container: DialogManager?) : BaseHybridHandler<Any, JSONObject>() {

    override fun handle(params: Any, context: BridgeContext) {
        val result = JSONObject()
        val id = container?.getContainerId() ?: ""
        result.put("containerID", id)
        sendResult(result)
    }

    override fun release() {}
}
