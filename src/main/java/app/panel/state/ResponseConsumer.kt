/*
 * On the main thread, lets the network service inspect the parsed response with the Android
 * context, then sends it to the page as a string, converted by HybridConfig.toNumString when the
 * owner's numToString flag is set.
 */
package app.panel.state

import app.hybrid.config.HybridConfig
import com.google.gson.JsonObject
import jsbridge.permission.BridgeContext

class ResponseConsumer(
    private val owner: EmptyLayer,
    private val context: BridgeContext
) : io.reactivex.functions.Consumer<JsonObject> {

    override fun accept(json: JsonObject) {
        owner.httpClient.handleStatusCodeInterception(json, context.context)
        owner.sendResult(
            if (owner.numToString) HybridConfig.toNumString(json) else json.toString()
        )
    }
}
