/*
 * Reads "title" from the JSON params and passes it to the container's dispatchEvent when a
 * container exists. It then always replies with a null result.
 */
package app.live.hybrid.chatgroup

import app.container.Container
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SetTitleMethod(val titleHost: Container?) : BaseHybridHandler<Any, Any?>() {
    override fun release() {
    }

    override fun handle(params: Any, context: BridgeContext) {
        params as JSONObject
        // getString throws JSONException when "title" is absent, so no result is sent in that
        // case.
        val title = params.getString("title")
        titleHost?.dispatchEvent(title)
        sendResult(null)
    }
}
