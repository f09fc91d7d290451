/*
 * Adapts a BridgeSession to JsBridge. A subscription goes to the session's callMethod, each method
 * the session reports is registered in the JsBridgeManager, and release is passed on to the
 * session.
 */
package app.live.hybrid3

import app.accessibility.core.bridge.JsBridgeManager
import app.bridge.jsb.BridgeApi
import app.service.bridge.JsBridge
import org.json.JSONArray

class LynxJsBridge(
    private val lynxProvider: BridgeApi.BridgeSession,
    private val methodRegistry: JsBridgeManager
): JsBridge {

    override fun subscribe(url: String, params: JSONArray?, stateSubscriber: (String) -> Unit) {
        // A null params value becomes an empty JSONArray, so callMethod never receives null.
        lynxProvider.callMethod(url, params ?: JSONArray(), { name, method ->
            methodRegistry.registerMethod(name, method)
        }, stateSubscriber)
    }

    override val params: Map<String, Any>
        get() = lynxProvider.key2.asMap().toMap()

    override fun release() {
        lynxProvider.release()
    }
}
